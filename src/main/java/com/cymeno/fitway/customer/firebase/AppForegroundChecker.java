/*
 * Asks ActivityManager whether this app is in the foreground, checking running processes after
 * KITKAT_WATCH and the top running task before it.
 */
package com.cymeno.fitway.customer.firebase;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;

import java.util.List;

public class AppForegroundChecker {

    /**
     * Returns true when no foreground process or top task belongs to this app,
     * false when the app is in the foreground.
     */
    public static boolean isAppInForeground(Context context) {

        // Starts as background, so a list with no foreground process naming this package gives
        // true.
        boolean  isInBackground = true;

        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);

        // The process branch covers API 21 and up, where getRunningTasks no longer reports other
        // apps' tasks.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {

            List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();

            for (ActivityManager.RunningAppProcessInfo processInfo : processes)
            {
                // A process counts only at IMPORTANCE_FOREGROUND with this package in its pkgList.
                // The loops continue after a match without changing the result.
                if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND)
                {
                    for (String activeProcess : processInfo.pkgList)
                    {
                        if (activeProcess.equals(context.getPackageName()))
                        {
                            isInBackground = false;
                        }
                    }
                }
            }
        }
        else
        {
            List<ActivityManager.RunningTaskInfo> taskInfo = activityManager.getRunningTasks(1);
            // Only the most recent task is read; its top activity's package decides.
            ComponentName componentInfo = taskInfo.get(0).topActivity;
            if (componentInfo.getPackageName().equals(context.getPackageName()))
            {
                isInBackground = false;
            }
        }

        return isInBackground;

    }

}
