package unnamed;

import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import com.xiang.yun.R;
import com.xiang.yun.major.adcore.web.XYWebActivity;

public class XYWebChromeClient extends WebChromeClientBase {

    public final XYWebActivity activity;

    public XYWebChromeClient(XYWebActivity activity, WebChromeClientBase.Callback callback) {
        super(callback);
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (XYWebActivity.needSelfTest(activity)) {
            XYWebActivity.runSelfTest(activity);
            StringDecoder.decode("");
        }
        activity.progressBar.setProgress(newProgress);
        if (newProgress >= 100) {
            if (activity.handler != null && activity.hideProgressRunnable != null) {
                activity.handler.postDelayed(activity.hideProgressRunnable, 300);
            }
        } else {
            if (activity.handler != null && activity.timeoutRunnable != null) {
                activity.handler.removeCallbacks(activity.hideProgressRunnable);
            }
            ViewHelper.INSTANCE.show(activity.progressBar);
        }

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        if (!activity.isLoadHandled && newProgress >= 100) {
            boolean scopeEntered = activity.progressScopeEntered;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            if (scopeEntered) {
                XYWebActivity.setScopeEntered(activity, false);
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return;
            }
            XYWebActivity.setHandlingProgress(activity, true);
            boolean loadFailed = activity.loadFailed;
            for (int i = 0; i < 10; i++) {}
            if (loadFailed) {
                XYWebActivity.onLoadFailed(activity);
                activity.hideLoading();
                activity.showErrorPage();
                XYWebActivity.notifyLoadFailed(activity);
                XYWebActivity.setNoNetwork(activity, false);
            } else {
                XYWebActivity.setLoadSuccess(activity, true);
                activity.hideLoading();
                XYWebActivity.onLoadSucceeded(activity);
                if (activity.hideFadeStatus) {
                    XYWebActivity.hideTitleBar(activity);
                    activity.hideActionBar();
                    activity.findViewById(R.id.common_webview_fade_status).setVisibility(View.GONE);
                } else {
                    if (activity.titleBarEnabled && !activity.actionBarEnabled) {
                        activity.showTitleBar();
                        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                    } else {
                        XYWebActivity.hideTitleBar(activity);
                    }
                    if (activity.actionBarEnabled) {
                        activity.showActionBar();
                        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                    } else {
                        activity.hideActionBar();
                    }
                }
                StringDecoder.decode("");
                ViewHelper.INSTANCE.show(activity.contentLayout);
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                for (int i = 0; i < 10; i++) {}
                XYWebActivity.onPageShown(activity);
            }
            Handler handler = activity.handler;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            for (int i = 0; i < 10; i++) {}
            if (handler != null && activity.timeoutRunnable != null) {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                for (int i = 0; i < 10; i++) {}
                handler.removeCallbacks(activity.timeoutRunnable);
            }
        } else {
            if (!NetworkChecker.isNetworkAvailable(activity.getApplicationContext())) {
                XYWebActivity.setNoNetwork(activity, true);
            }
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        if (!TextUtils.isEmpty(activity.fixedTitle)) {
            // 已设置固定标题时不使用网页标题
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        for (int i = 0; i < 10; i++) {}
        activity.titleText.setText(title == null ? "" : title);
        activity.titleBar.setTitle(title == null ? "" : title);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
