package unnamed;

import android.webkit.WebChromeClient;

public class WebChromeClientBase extends WebChromeClient {
    public interface Callback {
    }

    protected final Callback callback;

    public WebChromeClientBase(Callback callback) {
        this.callback = callback;
    }
}
