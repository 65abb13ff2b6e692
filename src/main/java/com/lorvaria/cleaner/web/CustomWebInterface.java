/*
 * Lets a web page say whether it takes over the back key, and answers it with the new value as
 * JSON.
 */
package com.lorvaria.cleaner.web;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import org.json.JSONObject;

import java.util.Collections;

import unnamed.CompleteCallbackRunnable;
import wendu.dsbridge.CompletionHandler;

/** The page's JS interface: the page may take over the back key. */
public class CustomWebInterface {
    /**
     * Static, so all instances share one flag. Each new instance resets it to false.
     */
    public static boolean takeOverBackPressed;

    public CustomWebInterface() {
        takeOverBackPressed = false;
    }

    @JavascriptInterface
    public void interceptBackPressed(Object arg, CompletionHandler<String> handler) {
        // Only a string equal to "true" in any case gives true; null and every other value give
        // false.
        takeOverBackPressed = Boolean.parseBoolean(String.valueOf(arg));
        JSONObject result = new JSONObject(Collections.singletonMap("takeOverBackPressed", takeOverBackPressed));
        // The answer is handed to the handler on the main looper through CompleteCallbackRunnable.
        new Handler(Looper.getMainLooper()).post(new CompleteCallbackRunnable(handler, result));
    }
}
