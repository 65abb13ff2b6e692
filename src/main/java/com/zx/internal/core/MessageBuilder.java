/*
 * Builds a JSON text that holds a numeric code and a message.
 */
package com.zx.internal.core;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageBuilder {
    public static String build(int code, String message) {
        try {
            // A null message is written as "", so build(3, null) gives {"code":3,"message":""}.
            return new JSONObject().put("code", code).put("message", message == null ? "" : message).toString();
        } catch (JSONException e) {
            // If building the JSON fails, only the code comes back, as plain text.
            return String.valueOf(code);
        }
    }
}
