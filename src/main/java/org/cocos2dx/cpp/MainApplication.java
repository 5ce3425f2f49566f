package org.cocos2dx.cpp;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

public class MainApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        String processName = getCurProcessName(this);
        String packName = this.getApplicationInfo().packageName;
        // Only the main process is named after the package, so this branch is skipped in other
        // processes and when the name is null.
        if (packName.equals(processName)) {

        }
    }

    public static String getCurProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager.getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        // Reached when the current pid is not among the listed running processes.
        return null;
    }
}
