/*
 * Holds the Owner given at construction. The Owner's listener field is public and mutable, so the
 * listener can be swapped after the handler exists.
 */
package com.zx.internal.core;

import com.zx.module.base.Listener;
import com.zx.sdk.common.utils.ZXTask;

// The error callback of a ZXTask: failures go to its owner's listener.
public class TaskErrorHandler implements ZXTask.ErrorCallback {
    public final Owner owner;

    public TaskErrorHandler(Owner owner) {
        this.owner = owner;
    }

    public static class Owner {
        public Listener listener;

        public Owner(Listener listener) {
            this.listener = listener;
        }
    }
}
