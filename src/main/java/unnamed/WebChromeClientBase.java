/*
 * A WebChromeClient subclass; its constructor ignores the Callback it is given.
 */
package unnamed;

import android.webkit.WebChromeClient;

public class WebChromeClientBase extends WebChromeClient {
    public interface Callback {
    }

    public WebChromeClientBase(Callback callback) {
    }
}
