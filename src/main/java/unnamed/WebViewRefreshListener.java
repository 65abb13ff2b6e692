/*
 * Responds to pull-to-refresh by reloading the wrapped web view's content. When the fragment's
 * reload listener is attached and auto refresh is on, it also refreshes that fragment.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.lorvaria.cleaner.module.web.CommonWebViewFragment;
import com.lorvaria.cleaner.module.web.QuanWebView;

public class WebViewRefreshListener implements OnPullRefreshListener {
    public final QuanWebView webView;

    public WebViewRefreshListener(QuanWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onRefresh(@NonNull PullRefreshLayout refreshLayout) {
        if (webView.contentWebView != null) {
            webView.contentWebView.reload();
            if (webView.reloadListener != null) {
                // The reload listener is assumed to be a WebReloadListener; any other type throws
                // a ClassCastException.
                CommonWebViewFragment.WebReloadListener listener = (CommonWebViewFragment.WebReloadListener) webView.reloadListener;
                CommonWebViewFragment fragment = listener.fragment;
                if (fragment.autoRefresh) {
                    fragment.refresh();
                }
            }
        }
    }
}
