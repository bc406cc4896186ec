package cz.calvalor.pef.smartpef.common.utils.extensions

import android.os.SystemClock
import android.view.View

private const val SAFE_CLICK_INTERVAL = 1000L

/**
 * A click listener that ignores clicks coming within a second of the last one it passed on, so a
 * double tap does not open a screen twice.
 */
fun View.setOnSafeClickListener(onSafeClick: (View) -> Unit) {
    var lastClickTime = 0L
    setOnClickListener { view ->
        val now = SystemClock.elapsedRealtime()
        if (now - lastClickTime >= SAFE_CLICK_INTERVAL) {
            lastClickTime = now
            onSafeClick(view)
        }
    }
}
