/*
 * Exercises the DownloadManager singleton against a local JDK HttpServer. Its handler blocks each
 * named request on a CountDownLatch until the test releases it, so the test decides when each
 * download ends. held registers a gate and creates a task with a priority. finish opens the gate
 * and waits until the manager forgets the task. The assertions read manager.activeTasks, the files
 * written under the app's files folder, the listener events, and the start_flag of the last intent
 * sent to DownloadService. Each response body is the request's own name, so a finished file's
 * content shows which request filled it.
 */
package com.bralerix.plugin.kika.download;

import static com.bralerix.plugin.kika.StoreTestKit.waitFor;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/** Queue rules of DownloadManager, run against a local server whose answers the test holds back. */
@RunWith(RobolectricTestRunner.class)
public class DownloadManagerTest {

  /**
   * Keyed by the request path without its leading slash. It is concurrent because server threads
   * read it while the test thread writes. A name with no gate is answered at once.
   */
  private final Map<String, CountDownLatch> gates = new ConcurrentHashMap<>();
  private HttpServer server;
  private DownloadManager manager;
  private File folder;

  @Before
  public void setUp() throws Exception {
    // Port 0 lets the system choose a free port; url() reads it back.
    server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
    // A cached pool gives every held request its own thread, so one blocked request never delays
    // the answer to another.
    server.setExecutor(Executors.newCachedThreadPool());
    server.createContext("/", exchange -> {
      // Drops the leading slash: path "/a" gives name "a".
      String name = exchange.getRequestURI().getPath().substring(1);
      CountDownLatch gate = gates.get(name);
      try {
        if (gate != null) {
          // The wait is capped at 20 s, and on timeout the request is answered anyway, so a gate
          // that is never opened cannot block a server thread for ever.
          gate.await(20, TimeUnit.SECONDS);
        }
      } catch (InterruptedException ignored) {
      }
      byte[] body = name.getBytes(StandardCharsets.UTF_8);
      // Names starting with "missing" get 404; any other name gets 200 with its own bytes, for
      // example "a" gets a 1-byte body "a".
      exchange.sendResponseHeaders(name.startsWith("missing") ? 404 : 200, body.length);
      try (OutputStream out = exchange.getResponseBody()) {
        out.write(body);
      }
    });
    server.start();
    manager = DownloadManager.getInstance();
    folder = RuntimeEnvironment.getApplication().getFilesDir();
  }

  @After
  public void tearDown() {
    // Opens every gate so handler threads blocked in await can return; stop(0) does not wait for
    // them.
    for (CountDownLatch gate : gates.values()) {
      gate.countDown();
    }
    server.stop(0);
  }

  @Test
  public void runsAtMostThreeAndFillsEachFreedSlotByPriority() throws Exception {
    // a, b, c and low have priority 0, mid has 1 and high has 2; submission order is a, b, c, low,
    // high, mid.
    DownloadItem a = held("a", 0);
    DownloadItem b = held("b", 0);
    DownloadItem c = held("c", 0);
    DownloadItem low = held("low", 0);
    DownloadItem high = held("high", 2);
    DownloadItem mid = held("mid", 1);
    Recorder screen = new Recorder();
    Recorder gone = new Recorder();
    a.addListener(screen);
    // gone is added and then removed, so it must receive no events at all.
    a.addListener(gone);
    a.removeListener(gone);
    for (DownloadItem task : asList(a, b, c, low, high, mid)) {
      manager.submit(task);
    }
    // Only three tasks run at once: the first three submitted take the slots and the rest queue.
    assertEquals(asList(a, b, c), manager.activeTasks);

    finish("a");
    // When a's slot frees, the highest queued priority takes it: high (2) beats mid (1) and low
    // (0), even though low was queued first.
    assertEquals(asList(b, c, high), manager.activeTasks);
    assertEquals("a", new String(Files.readAllBytes(new File(folder, "a").toPath())));
    // The download writes to a .tmp file, which no longer exists once the task has finished.
    assertFalse(new File(folder, "a.tmp").exists());
    // A successful download reports these four events in this order.
    assertEquals(asList("start", "resume", "finish", "success"), screen.events);
    assertTrue(gone.events.isEmpty());

    finish("b");
    // Freeing b's slot picks mid (1) over low (0).
    assertEquals(asList(c, high, mid), manager.activeTasks);

    for (String name : asList("c", "high", "mid", "low")) {
      finish(name);
    }
    assertTrue(manager.activeTasks.isEmpty());
    // Once nothing is running, the last DownloadService intent carries start_flag 2; in the other
    // test, while downloads are running, it is 1.
    assertEquals(2, lastServiceFlag());
  }

  @Test
  public void failedDownloadKeepsNoFileAndFreesItsSlot() throws Exception {
    // x and y are held and take two slots; missing takes the third, and next waits in the queue.
    held("x", 0);
    held("y", 0);
    // missing has no gate, so the server answers it at once with 404.
    DownloadItem missing = manager.createTask(url("missing"), new File(folder, "missing").getPath());
    DownloadItem next = held("next", 0);
    Recorder screen = new Recorder();
    missing.addListener(screen);
    for (String name : asList("x", "y")) {
      // findTask by URL returns the task that held created, so a task is found before it is
      // submitted.
      manager.submit(manager.findTask(url(name)));
    }
    manager.submit(missing);
    manager.submit(next);
    assertEquals(1, lastServiceFlag());

    // The manager drops a failed task just as it drops a finished one.
    waitFor(() -> manager.findTask(url("missing")) == null);
    // A failed download reports only start and error, with no resume, finish or success.
    assertEquals(asList("start", "error"), screen.events);
    assertFalse(new File(folder, "missing").exists());
    assertFalse(new File(folder, "missing.tmp").exists());
    // The slot freed by the failure goes to the queued task.
    assertTrue(manager.activeTasks.contains(next));
  }

  private DownloadItem held(String name, int priority) {
    // The gate is registered before the task exists, so its request always finds it.
    gates.put(name, new CountDownLatch(1));
    DownloadItem task = manager.createTask(url(name), new File(folder, name).getPath());
    task.setPriority(priority);
    return task;
  }

  private void finish(String name) throws InterruptedException {
    gates.get(name).countDown();
    // The task leaves the manager only after it completes, and by then its slot has been given to
    // the next task.
    waitFor(() -> manager.findTask(url(name)) == null);
  }

  private String url(String name) {
    return "http://localhost:" + server.getAddress().getPort() + "/" + name;
  }
  private static int lastServiceFlag() {
    Application app = RuntimeEnvironment.getApplication();
    Intent intent;
    Intent last = null;
    // Each call removes one started-service intent, so the loop drains them all and keeps the last
    // one for DownloadService; a later call sees only newer intents.
    while ((intent = shadowOf(app).getNextStartedService()) != null) {
      if (intent.getComponent() != null
          && DownloadService.class.getName().equals(intent.getComponent().getClassName())) {
        last = intent;
      }
    }
    return last.getIntExtra("start_flag", 0);
  }

  /**
   * Logs callback names in the order the manager calls them.
   */
  private static class Recorder implements DownloadListener {
    final List<String> events = new ArrayList<>();

    @Override
    public void onDownloadStart(DownloadInfo info) {
      events.add("start");
    }

    @Override
    public void onDownloadFinish(DownloadItem downloader, DownloadInfo info) {
      events.add("finish");
    }

    @Override
    public void onDownloadError(DownloadItem downloader, DownloadInfo info, int errorCode) {
      events.add("error");
    }

    @Override
    public void onDownloadPause(DownloadInfo info) {
      events.add("pause");
    }

    @Override
    public void onDownloadCancel(DownloadItem downloader, DownloadInfo info) {
      events.add("cancel");
    }

    @Override
    public void onDownloadResume(DownloadInfo info) {
      events.add("resume");
    }

    @Override
    public void onDownloadSuccess(DownloadItem downloader, DownloadInfo info) {
      events.add("success");
    }
  }
}
