/*
 * Logs each navigation outcome that the router reports, along with the postcard's path, all under
 * the tag RouteCallback. Found and arrival are logged at debug level, and lost and interrupted at
 * warning level. None of the callbacks changes navigation or retries it.
 */
package unnamed;

import android.util.Log;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;

public class RouteCallback implements NavigationCallback {
    @Override public void onFound(Postcard postcard) { Log.d("RouteCallback", "found " + postcard.getPath()); }
    @Override public void onLost(Postcard postcard) { Log.w("RouteCallback", "lost " + postcard.getPath()); }
    @Override public void onArrival(Postcard postcard) { Log.d("RouteCallback", "arrived " + postcard.getPath()); }
    @Override public void onInterrupt(Postcard postcard) { Log.w("RouteCallback", "interrupted " + postcard.getPath()); }
}
