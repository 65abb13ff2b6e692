/*
 * Logs a task failure at error level under "ZXTask", with its stack trace.
 */
package com.zx.internal.core;

import android.util.Log;

public class ErrorLogger {
    public static void log(Throwable error, StringBuilder message) {
        Log.e("ZXTask", message.toString(), error);
    }
}
