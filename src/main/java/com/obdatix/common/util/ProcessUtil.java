/*
 * Finds the current process's name by matching its pid against the running-app process list,
 * polling every 100 ms until a non-empty name turns up.
 */
package com.obdatix.common.util;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

public class ProcessUtil {
    /**
     * 获取当前进程名
     */
    public static final String getProcessName(Context context) {
        int pid = android.os.Process.myPid();
        String processName = null;
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // The loop has no exit except a found name, so if the pid never appears it blocks the
        // calling thread forever; an interrupt is printed and polling simply continues.
        while (true) {
            for (ActivityManager.RunningAppProcessInfo runningAppProcess : mActivityManager.getRunningAppProcesses()) {
                if (runningAppProcess.pid == pid) {
                    processName = runningAppProcess.processName;
                    // This break leaves only the inner for loop; the outer check then returns.
                    break;
                }
            }
            if (!TextUtils.isEmpty(processName)) {
                //成功拿到进程名
                return processName;
            } else {
                try {
                    //没有拿到进程名，线程睡眠100ms以后重新拿
                    Thread.sleep(100L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
