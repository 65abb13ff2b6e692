/*
 * Shows the activity's ad handler, if one is set, once an ad loads.
 */
package unnamed

import com.defianttech.activity.DigDeeperActivity

class DigDeeperAdListener(val activity: DigDeeperActivity) : AdListener() {

    override fun onAdLoaded() {
        activity.adHandler?.show(activity)
    }

}
