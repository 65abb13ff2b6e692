/*
 * Each ad event toggles the flFeedAd container from the activity's binding. A load shows it. A
 * failed load, a failed show or a close hide it with GONE, so it takes no layout space.
 */
package unnamed;

import android.view.View;

import com.lorvaria.home.activity.HomeFeedAdGuideActivity;

/** The guide's feed ad: its container shows while an ad is there and hides when there is none. */
public class FeedCallback extends AdListener {
    private final HomeFeedAdGuideActivity activity;

    public FeedCallback(HomeFeedAdGuideActivity activity) {
        this.activity = activity;
    }

    private void setShown(boolean shown) {
        activity.binding.flFeedAd.setVisibility(shown ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onAdLoaded() { setShown(true); }

    @Override
    public void onAdFailed(String message) { setShown(false); }

    @Override
    public void onAdShowFailed() { setShown(false); }

    @Override
    public void onAdClosed() { setShown(false); }
}
