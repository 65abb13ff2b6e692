/*
 * Ad listener for CleanerCommonWebActivity that overrides only the close event and the no-argument
 * show failure. Every other AdListener event keeps its empty default.
 */
package unnamed;

import com.lorvaria.cleaner.web.CleanerCommonWebActivity;

/** The web page's screen ad: the page is left when the ad closes or cannot show. */
public class AdCallback extends AdListener {
    private final CleanerCommonWebActivity activity;

    public AdCallback(CleanerCommonWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() { activity.finish(); }

    @Override
    public void onAdShowFailed() { activity.finish(); }
}
