package com.blizzard.toolmodularui.bean

class ModularInner(val title: String) {
    override fun toString() = title
}
