package unnamed;

import android.app.Activity;

import com.blankj.utilcode.util.ActivityUtils;

public final class AdEventFactory {
    /** The activity on top, or null. */
    public static Activity getTopActivity() {
        return ActivityUtils.getTopActivity();
    }
}
