/*
 * Reads the CHANNEL metadata entry for the given context through SdkManager.metaData.
 */
package unnamed;

import android.content.Context;

public class ChannelUtil {
    public static String getChannel(Context context) {
        return SdkManager.metaData(context, "CHANNEL");
    }
}
