/*
 * Passes the URL straight to WebView.loadUrl.
 */
package unnamed;

import android.webkit.WebView;

public class WebUtils {
    public static void loadUrl(WebView webView, String url) {
        webView.loadUrl(url);
    }
}
