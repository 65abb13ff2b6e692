// Stand-in for ZFile's ZFileAsync (file-manager library, not served): runs doingWork(types) on a background thread, then onPostExecute on the main thread.
package com.zp.z_file.async;

import android.os.Handler;
import android.os.Looper;

public abstract class ZFileAsync {
    protected abstract Object doingWork(String[] types);

    protected abstract void onPostExecute(Object result);

    public void start(String[] types) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            Object result = doingWork(types);
            main.post(() -> onPostExecute(result));
        }, "ZFileAsync").start();
    }
}
