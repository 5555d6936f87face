package com.zalrara.batterymodule;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.zalrara.batterymodule.util.FileUtils;
import com.zalrara.batterymodule.util.PackageUtils;

import org.json.JSONObject;

/**
 * Decides whether another installed package has taken the lock screen, and reports the answer to
 * the manager.
 */
public class CheckAppTask extends AsyncTask{

    final LockScreenManager manager;
    private boolean found = false;

    public CheckAppTask(LockScreenManager manager) {
        this.manager = manager;
    }

    /**
     * Runs on a worker thread but writes manager fields. Parse errors are only logged and leave
     * found false.
     */
    protected String checkForeignApp(Object... params) {
        // 查询是否有其他应用占用锁屏
        if(FileUtils.fileExists(FileUtils.getLockFilePath())) {
            String str = FileUtils.readFile(manager.context,FileUtils.getLockFilePath());
            if(!TextUtils.isEmpty(str)) {
                try {
                    JSONObject object = new JSONObject(str);
                    // optInt returns 0 for a missing key, so a file without isOpen counts as open.
                    final int isOpen = object.optInt("isOpen");
                    String packageName = object.optString("pkgName");
                    // Only a package other than this app, starting with "com." and installed,
                    // blocks this lock screen.
                    if(isOpen == 0 && !TextUtils.isEmpty(packageName) && packageName.startsWith("com.") && !packageName.equals(manager.context.getPackageName())) {
                        if(PackageUtils.isPackageInstalled(packageName,manager.context)){
                            found = true;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            // If the lock file is missing and cannot be created, the lock screen is disabled and
            // that choice is saved.
            if(!FileUtils.createFile(FileUtils.getLockFilePath())) {
                manager.lockScreenOpen = false;
                if(manager.prefs != null) {
                    manager.prefs.edit().putBoolean("isOpenLockScreen",false).apply();
                }
            }
        }
        return null;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return checkForeignApp(params);
    }

    @Override
    protected void onPostExecute(Object o) {
        super.onPostExecute(o);
        // Runs on the main thread. found is reset so a reused instance starts clear.
        manager.setScreenOn(!found);
        found = false;
    }
}
