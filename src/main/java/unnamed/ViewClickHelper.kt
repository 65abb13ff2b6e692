/*
 * Wraps a click listener so that, when debouncing is on, clicks arriving within interval ms of the
 * last accepted click are dropped.
 */
package unnamed

import android.view.View
import android.view.ViewConfiguration

/**
 * 防重复点击工具
 */

object ViewClickHelper {


    fun setDebouncedClickListener(
        view: View?,
        onClickListener: View.OnClickListener,
        isDebounce: Boolean = true,
        interval: Int = ViewConfiguration.getDoubleTapTimeout()
    ) {
        view?.setOnClickListener(
            object : View.OnClickListener {
                private var lastClickTime = 0L

                override fun onClick(v: View?) {
                    val now = System.currentTimeMillis()
                    // With interval 300 and clicks at 1000 and 1200 ms, the second click is
                    // dropped and lastClickTime stays 1000.
                    if (isDebounce && now - lastClickTime < interval) {
                        return
                    }
                    lastClickTime = now
                    onClickListener.onClick(v)
                }
            }
        )
    }
}
