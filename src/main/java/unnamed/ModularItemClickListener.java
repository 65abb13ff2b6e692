/*
 * Routes list item clicks from a quick adapter to the ModularUiAdapter's click callback through
 * ModularClickHandler.
 */
package unnamed;

import android.view.View;

import com.blizzard.toolmodularui.adapter.ModularUiAdapter;
import com.blizzard.toolmodularui.bean.ModularInner;
import com.chad.library.adapter.base.BaseQuickAdapter;

public final class ModularItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final ModularUiAdapter adapter;

    public ModularItemClickListener(ModularUiAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View v, int position) {
        // Items are taken from the adapter that fired the event; non-ModularInner items are
        // ignored.
        Object item = baseQuickAdapter.getItem(position);
        if (item instanceof ModularInner) {
            ModularInner inner = (ModularInner) item;
            // Read at click time, so a callback set later still applies; a null callback drops the
            // click.
            ItemClickCallback callback = adapter.onItemClickCallback;
            if (callback != null) {
                ModularClickHandler.handleClick(inner, position, callback);
            }
        }
    }
}
