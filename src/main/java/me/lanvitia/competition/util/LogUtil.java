/*
 * Static wrappers over the Android Log class. String.valueOf turns a null message into the text
 * "null" before logging.
 */
package me.lanvitia.competition.util;

import android.util.Log;

public class LogUtil {
    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
