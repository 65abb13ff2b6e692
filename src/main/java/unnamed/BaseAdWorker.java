/*
 * Ad handler built from an activity and a position id, with a new default AdRequestConfig and null
 * as the last constructor argument.
 */
package unnamed;

import android.app.Activity;

import com.xiang.yun.common.base.common.ad.XYAdRequest;
import com.xiang.yun.major.adcore.core.XYAdHandler;

/** An ad handler for one activity and ad position; its listener is set through setAdListener. */
public class BaseAdWorker extends XYAdHandler {
    public BaseAdWorker(Activity activity, String adPositionId) {
        super(activity, new XYAdRequest(adPositionId), new AdRequestConfig(), null);
    }

    /** The text of the tip shown with the ad: its position. */
    public String getTipText() {
        // Returns the position id unchanged.
        return getPositionId();
    }
}
