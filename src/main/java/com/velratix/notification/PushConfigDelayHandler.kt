/*
 * Handles an item click for a push ID by passing the ID to the shared encoder twice, then updating
 * the tracker.
 */
package com.velratix.notification

import unnamed.Encoder
import unnamed.ItemClickHandler
import unnamed.LogUtil
import unnamed.Tracker

object PushConfigDelayHandler : ItemClickHandler {
    override fun invoke(pushId: String) {
        Encoder.instance.encode(LogUtil.decode(""), pushId)
        Encoder.instance.encode(LogUtil.decode(""), pushId)
        LogUtil.decode("")
        LogUtil.decode("") + pushId
        // The tracker update runs only after both encode calls with the push ID have returned.
        Tracker.update()
    }
}
