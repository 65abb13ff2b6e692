/*
 * Wraps a dsbridge completion so a JSON result can be delivered from whichever thread runs this
 * task.
 */
package unnamed;

import org.json.JSONObject;

import wendu.dsbridge.CompletionHandler;

public final class CompleteCallbackRunnable implements Runnable {
        public final CompletionHandler handler;
        public final JSONObject result;

        public CompleteCallbackRunnable(CompletionHandler handler, JSONObject result) {
            this.handler = handler;
            this.result = result;
        }

        @Override
        public final void run() {
            // The handler receives the serialized text, not the JSONObject itself.
            this.handler.complete(this.result.toString());
        }
    }
