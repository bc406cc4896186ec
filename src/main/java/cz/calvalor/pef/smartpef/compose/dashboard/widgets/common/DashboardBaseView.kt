/*
 * Open FrameLayout base for dashboard views that may hold a header and toggle it through one
 * helper.
 */
package cz.calvalor.pef.smartpef.compose.dashboard.widgets.common

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

open class DashboardBaseView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Stays null until a subclass assigns it, and setHeaderVisibility has no effect while it is
     * null.
     */
    protected var header: DashboardBaseViewHeader? = null


    protected fun setHeaderVisibility(visible: Boolean) {
        if (visible) {
            header?.visibility = VISIBLE
        } else {
            header?.visibility = GONE
        }
    }

}
