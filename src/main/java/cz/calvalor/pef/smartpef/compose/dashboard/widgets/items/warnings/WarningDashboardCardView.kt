/*
 * Inflates the warning row layout into itself and exposes setters for the title, the time text and
 * the close button's click handling. The child views are looked up once in init, so the layout
 * must contain closeMessage, warningTitleTV and warningTimestampTV. Otherwise a null lookup fails
 * the non-null property assignment.
 */
package cz.calvalor.pef.smartpef.compose.dashboard.widgets.items.warnings

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView
import cz.calvalor.pef.smartpef.R

class WarningDashboardCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val warningTitleTextView: TextView
    private val warningTimeTextView: TextView
    private val closeButton: ImageButton

    init {
        inflate(context, R.layout.dashboard_row_warnings_item, this)
        closeButton = findViewById(R.id.closeMessage)
        warningTitleTextView = findViewById(R.id.warningTitleTV)
        warningTimeTextView = findViewById(R.id.warningTimestampTV)
    }

    fun setTitle(title: String?) {
        // A null title clears the text.
        warningTitleTextView.text = title
    }

    fun setTime(textTime: String?) {
        warningTimeTextView.text = textTime
    }



    // Function to set the click listener for the close button
    fun setCloseButtonListener(listener: View.OnClickListener) {
        // Replaces any listener set earlier, since a view holds one click listener.
        closeButton.setOnClickListener(listener)
    }

}
