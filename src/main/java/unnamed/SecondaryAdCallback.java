/*
 * Adds no behaviour to AdListener. The constructor neither reads its activity argument nor keeps a
 * reference to it.
 */
package unnamed;

import com.lorvaria.home.activity.HomeFeedAdGuideActivity;

/** The guide's secondary ad: loaded ahead and shown later by the guide, so its events need no action. */
public class SecondaryAdCallback extends AdListener {
    public SecondaryAdCallback(HomeFeedAdGuideActivity activity) {
    }
}
