/*
 * A single callback that takes a tag and a message text.
 */
package com.zx.module.base;

public interface Listener {
    void onMessage(String tag, String message);
}
