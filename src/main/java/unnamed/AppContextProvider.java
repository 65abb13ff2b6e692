/*
 * Returns the application context, for code that has no context of its own.
 */
package unnamed;

import android.content.Context;

import com.blankj.utilcode.util.Utils;

public final class AppContextProvider {
    public static Context getContext() {
        return Utils.getApp();
    }
}
