/*
 * Receives the modular item a user clicked, together with its position.
 */
package unnamed;

import com.blizzard.toolmodularui.bean.ModularInner;

public interface ItemClickCallback {
    void onItemClick(ModularInner item, int position);
}
