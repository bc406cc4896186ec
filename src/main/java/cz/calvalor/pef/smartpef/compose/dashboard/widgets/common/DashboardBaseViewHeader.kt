/*
 * Inflates the dashboard header layout and exposes its title text and its more button, each of
 * which can be shown or collapsed separately. setText sets and shows the text, or hides it on
 * null. setTextVisibility only toggles visibility, so hiding and then showing the text brings back
 * the last string set. The more button is a RelativeLayout container that takes the click listener
 * itself.
 */
package cz.calvalor.pef.smartpef.compose.dashboard.widgets.common

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView

import cz.calvalor.pef.smartpef.R

class DashboardBaseViewHeader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var headerText: TextView
    private var headerMoreButton: RelativeLayout

    /**
     * The header layout must be inflated before the two lookups so that both views exist.
     */
    init {
        inflate(context, R.layout.dashboard_base_view_header, this)

        headerText = findViewById(R.id.dashboardHeaderText)
        headerMoreButton = findViewById(R.id.dashboardHeaderMoreButton)

    }

    fun setText(text: String?) {
        if (text != null) {
            headerText.text = text
            headerText.visibility = VISIBLE
        } else {
            headerText.visibility = GONE
        }
    }

    /**
     * Leaves the text untouched, unlike setText(null), which also hides it but is the only way to
     * clear it.
     */
    fun setTextVisibility(visible: Boolean) {
        if (visible) {
            headerText.visibility = VISIBLE
        } else {
            headerText.visibility = GONE
        }
    }

    fun setMoreButtonVisibility(visible: Boolean) {
        if (visible) {
            headerMoreButton.visibility = VISIBLE
        } else {
            headerMoreButton.visibility = GONE
        }
    }

    fun setOnMoreButtonClickListener(listener: OnClickListener?){
        headerMoreButton.setOnClickListener(listener)
    }

}
