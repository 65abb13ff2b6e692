/*
 * Forwards a clicked item and its position unchanged to the given callback.
 */
package unnamed;

import com.blizzard.toolmodularui.bean.ModularInner;

public final class ModularClickHandler {
    public static void handleClick(ModularInner item, int position, ItemClickCallback callback) {
        callback.onItemClick(item, position);
    }
}
