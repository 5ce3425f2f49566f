/*
 * Checks at application start whether the current process is the one named after the app package.
 * It does this by matching its own process ID against the running processes reported by
 * ActivityManager.
 */
package org.cocos2dx.cpp;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

import java.util.List;

public class MainApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        String processName = getCurProcessName(this);
        String packName = this.getApplicationInfo().packageName;
        // Only the default process has a name equal to the package name, so this branch is skipped
        // in extra processes and when no name is found.
        if (packName.equals(processName)) {

        }
    }

    public static String getCurProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = mActivityManager.getRunningAppProcesses();
        // Returns null when the system gives no process list.
        if (processes == null) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo appProcess : processes) {
            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        // Also reached when the current pid is not among the listed running processes.
        return null;
    }
}
