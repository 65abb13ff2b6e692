package com.lorvaria.cleaner.ad;

import android.app.Activity;
import android.text.TextUtils;

import com.lorvaria.cleaner.view.AdTipView;

import unnamed.BaseAdWorker;
import unnamed.Bootstrap;
import unnamed.ItemClickDispatcher;
import unnamed.LoaderAdapter;
import unnamed.StatLogger;

/**
 * Wraps BaseAdWorker so every ad callback first passes through its own VideoAdListener, which
 * tracks load status and can hold back a show until loading completes.
 */
public class VideoAdWorker extends BaseAdWorker {

    public Activity hostActivity;
    public VideoAdListener adListener;

    public VideoAdWorker(Activity activity, String adPid) {
        super(activity, adPid);
        // Kept for onAdLoaded; if it is null, a finished load still marks LOADED but skips the
        // delegate and any pending show.
        this.hostActivity = activity;
        // Registers a listener before any caller can reach show(), which reads
        // adListener.status; the delegate stays null until setAdListener is called again.
        setAdListener(null);
    }

    @Override
    public void setAdListener(LoaderAdapter adListener) {
        // The worker always registers its own listener, which forwards to the given one.
        VideoAdListener.attachDelegate(this.adListener = new VideoAdListener(this), adListener);
        super.setAdListener(this.adListener);
    }

    @Override
    public void show(Activity activity) {

        STATUS_VIDEO_AD status = adListener.status;
        if (status == STATUS_VIDEO_AD.LOADED) {
            super.show(activity);
        } else {
            // Not loaded yet: show as soon as loading finishes.
            adListener.showWhenLoaded = true;
            // A fresh listener's status is null, not LOADING, so the first early call always
            // reaches load().
            if (adListener.status != STATUS_VIDEO_AD.LOADING) {
                adListener.status = STATUS_VIDEO_AD.LOADING;
                load();
            }
        }
    }


    /**
     * Forwards each callback to the delegate when one is set, then updates its own status or tip
     * view.
     */
    public static class VideoAdListener implements LoaderAdapter {
        public LoaderAdapter delegate;
        public VideoAdWorker worker;
        public boolean showWhenLoaded;
        public STATUS_VIDEO_AD status;
        public AdTipView tipView;

        public VideoAdListener(VideoAdWorker videoAdWorker) {
            this.worker = videoAdWorker;
        }

        /**
         * Returns the delegate it was given, not the wrapping listener.
         */
        public static LoaderAdapter attachDelegate(VideoAdListener adListener, LoaderAdapter delegate) {
            adListener.delegate = delegate;
            return delegate;
        }

        @Override
        public void onAdClosed() {
            if (delegate != null) {
                delegate.onAdClosed();
            }
            if (null != tipView) tipView.hideTip();
        }

        @Override
        public void onAdShowed() {
            if (delegate != null) {
                delegate.onAdShowed();
            }
            if (tipView != null) tipView.showTip(worker.getTipText());
        }

        @Override
        public void onAdShowFailed() {
            if (delegate != null) {
                delegate.onAdShowFailed();
            }

            // Set after the delegate runs, so a delegate reading status still sees the earlier
            // value.
            status = STATUS_VIDEO_AD.LOADFAIL;
        }

        @Override
        public void onAdLoaded() {
            // Set before the host check, so a later show() takes the direct path even when this
            // call returns early.
            status = STATUS_VIDEO_AD.LOADED;
            Activity hostActivity = worker.hostActivity;
            if (hostActivity == null) {
                return;
            }
            if (!TextUtils.isEmpty(null)) {
                tipView = new AdTipView(hostActivity);
                tipView.setup(worker.getTipText(), null, null);
            }

            // Delegate hears about the load before the pending show starts.
            if (delegate != null) {
                delegate.onAdLoaded();
            }

            if (showWhenLoaded) {
                // Status is already LOADED here, so this call takes the super path and cannot loop
                // back.
                showWhenLoaded = false;
                worker.show(hostActivity);
            }

            // Source and placement details are logged only when Bootstrap is enabled and a loaded
            // ad loader is present.
            if (Bootstrap.isEnabled()) {
                if (worker != null && worker.getLoadedAdLoader() != null)
                    StatLogger.log("appStartLog",
                            ItemClickDispatcher.newBuilder("\u5e7f\u544a\u6e90:")
                                    .append(worker.getLoadedAdLoader().getSourceBean().getRealSourceType())
                                    .append(",\u5546\u4e1a\u5316\u5e7f\u544a\u4f4did:").append(worker.getLoadedAdLoader().positionId)
                                    .append(",\u7b2c\u4e09\u65b9\u5e7f\u544a\u4f4did:").append(worker.getLoadedAdLoader().thirdPartyPositionId)
                                    .toString());
            }
        }


        @Override
        public void onSkippedVideo() {
            if (delegate != null) {
                delegate.onSkippedVideo();
            }
        }

        @Override
        public void onStimulateSuccess() {
            if (delegate != null) {
                delegate.onStimulateSuccess();
            }
        }

        @Override
        public void onAdFailed(String message) {
            if (delegate != null) {
                delegate.onAdFailed(message);
            }

            // Logged whether or not a delegate is set.
            StatLogger.log("appStartLog", message);
            status = STATUS_VIDEO_AD.LOADFAIL;
        }

        @Override
        public void onRewardFinish() {
            if (delegate != null) {
                delegate.onRewardFinish();
            }
            // Set after the delegate runs; a later show() then reloads instead of showing.
            status = STATUS_VIDEO_AD.CLOSE;
        }

        @Override
        public void onAdClicked() {
            if (delegate != null) {
                delegate.onAdClicked();
            }
        }

        @Override
        public void onVideoFinish() {
            if (delegate != null) {
                delegate.onVideoFinish();
            }
        }

    }

    public enum STATUS_VIDEO_AD {
        LOADING, LOADED, LOADFAIL, CLOSE
    }
}
