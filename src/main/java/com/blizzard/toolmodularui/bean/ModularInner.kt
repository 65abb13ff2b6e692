/*
 * An empty bean type for the modular list items; it has no fields.
 */
package com.blizzard.toolmodularui.bean

class ModularInner
