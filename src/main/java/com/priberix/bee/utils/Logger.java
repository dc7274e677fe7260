/*
 * Gives call sites one switch: info and debug go to Log.i and Log.d under the caller's tag, with
 * the flag tested afresh on every call.
 */
package com.priberix.bee.utils;

import android.util.Log;

import com.priberix.wm.bee.BeeConfig;

/**
 * Writes to android's Log while BeeConfig.ENABLED is true.
 */
public final class Logger {

    public static void info(String tag, String msg) {
        if (BeeConfig.ENABLED) {
            Log.i(tag, msg);
        }
    }

    public static void debug(String tag, String msg) {
        if (BeeConfig.ENABLED) {
            Log.d(tag, msg);
        }
    }
}
