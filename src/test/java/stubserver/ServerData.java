/*
 * A JUnit rule that redirects StoreServer's data folder through a system property for one test and
 * restores it afterwards. before creates a temporary folder and remembers the property's previous
 * value. empty or serve then point the property at that folder, and after restores or clears the
 * property and deletes the folder. catalogue reads whichever catalogue is currently pointed at, so
 * a test can read it, edit the text and pass it to serve.
 */
package stubserver;

import org.junit.rules.ExternalResource;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Lets a test point the replacement server at a data folder of its own, for the test's length:
 * an empty one, or one with a catalogue that the test changed (and the same files).
 */
public final class ServerData extends ExternalResource {

    private final TemporaryFolder folder = new TemporaryFolder();
    /**
     * Null when the property was unset before the test; after then clears the property instead of
     * setting it.
     */
    private String saved;

    @Override
    protected void before() throws Throwable {
        folder.create();
        saved = System.getProperty(StoreServer.DATA_PROPERTY);
    }

    @Override
    protected void after() {
        if (saved == null) {
            System.clearProperty(StoreServer.DATA_PROPERTY);
        } else {
            System.setProperty(StoreServer.DATA_PROPERTY, saved);
        }
        folder.delete();
    }

    /** Serves a folder without a catalogue. */
    public void empty() {
        System.setProperty(StoreServer.DATA_PROPERTY, folder.getRoot().getPath());
    }

    /**
     * The JSON text of the catalogue being served. Text, as Gson's classes may come from another
     * class loader in the test than here.
     */
    public String catalogue() throws IOException {
        return new String(Files.readAllBytes(new File(StoreServer.dataDir(), "catalogue.json").toPath()),
                StandardCharsets.UTF_8);
    }

    /** Serves the given catalogue, with the files of the data folder served before. */
    public void serve(String catalogue) throws IOException {
        // Resolved before the property changes, so this names the files folder that was being
        // served until now.
        File files = new File(StoreServer.dataDir(), "files").getAbsoluteFile();
        File root = folder.getRoot();
        Files.write(new File(root, "catalogue.json").toPath(), catalogue.getBytes(StandardCharsets.UTF_8));
        // Skipped on a second serve in the same test. By then dataDir is already this folder, and
        // a new link would point at itself.
        if (!new File(root, "files").exists()) {
            // A link instead of a copy, so the test shares the served files without duplicating
            // them. This needs a file system that allows symbolic links.
            Files.createSymbolicLink(new File(root, "files").toPath(), files.toPath());
        }
        System.setProperty(StoreServer.DATA_PROPERTY, root.getPath());
    }
}
