package unnamed;

import androidx.annotation.NonNull;

import com.lorvaria.cleaner.module.web.CommonWebViewFragment;
import com.lorvaria.cleaner.module.web.CommonWebViewFragment$WebReloadListener;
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
                QuanWebView.OnReloadListener onReloadListener = webView.reloadListener;
                CommonWebViewFragment$WebReloadListener listener = (CommonWebViewFragment$WebReloadListener) onReloadListener;
                CommonWebViewFragment fragment = listener.this$0;
                if (fragment.autoRefresh) {
                    fragment.refresh();
                }
            }
        }
    }
}
