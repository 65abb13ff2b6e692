/*
 * A quick adapter over ModularInner items. Its init block installs a ModularItemClickListener
 * bound to this adapter. onItemClickCallback starts null, and Java code sets it as a plain field.
 */
package com.blizzard.toolmodularui.adapter

import com.blizzard.toolmodularui.bean.ModularInner
import com.chad.library.adapter.base.BaseQuickAdapter
import unnamed.ItemClickCallback
import unnamed.ModularItemClickListener

class ModularUiAdapter(data: List<ModularInner>) : BaseQuickAdapter(data) {
    @JvmField
    var onItemClickCallback: ItemClickCallback? = null

    init {
        setOnItemClickListener(ModularItemClickListener(this))
    }
}
