/*
 * Gives ad code the activity that is currently on top of the app.
 */
package unnamed;

import android.app.Activity;

import com.blankj.utilcode.util.ActivityUtils;

public final class AdEventFactory {
    public static Activity getTopActivity() {
        return ActivityUtils.getTopActivity();
    }
}
