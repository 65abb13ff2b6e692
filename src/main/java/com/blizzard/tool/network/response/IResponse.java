/*
 * A callback with two outcomes: a failure with a code and a message, or a success object.
 */
package com.blizzard.tool.network.response;

public interface IResponse {
    void onFailure(String code, String msg);

    void onSuccess(Object response);
}
