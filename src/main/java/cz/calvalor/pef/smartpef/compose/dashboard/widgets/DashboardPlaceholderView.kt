/*
 * Inflates a placeholder layout into itself and fills or hides its image, title and subtitle on
 * demand. A null argument collapses its view with GONE, so no stale content from an earlier call
 * stays visible, and a non-null one sets the content and shows the view. setTitleAndSubtitle
 * repeats the text half of setProperties and leaves the image as it was. Clicks are handled on the
 * inner card, not on this root frame.
 */
package cz.calvalor.pef.smartpef.compose.dashboard.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView

import cz.calvalor.pef.smartpef.R

class DashboardPlaceholderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var image: ImageView
    private var title: TextView
    private var subTitle: TextView
    private var cardView: CardView


    /**
     * Inflating first is what lets the four findViewById lookups find the child views just added
     * under this frame.
     */
    init {
        inflate(context, R.layout.dashboard_placeholder_view, this)

        image = findViewById(R.id.placeholderImage)
        title = findViewById(R.id.placeholderTitle)
        subTitle = findViewById(R.id.placeholderSubtitle)
        cardView = findViewById(R.id.placeholderCardView)

    }

    /**
     * image is a drawable resource id; for example, null, "Title", null shows only the title and
     * collapses the image and subtitle.
     */
    fun setProperties(image: Int?, title: String?, subtitle: String?) {
        if (image != null) {
            this.image.visibility = VISIBLE
            this.image.setImageResource(image)
        } else {
            this.image.visibility = GONE
        }

        if (title != null) {
            this.title.text = title
            this.title.visibility = VISIBLE
        } else {
            this.title.visibility = GONE
        }

        if (subtitle != null) {
            this.subTitle.text = subtitle
            this.subTitle.visibility = VISIBLE
        } else {
            this.subTitle.visibility = GONE
        }
    }

    /**
     * The image keeps whatever visibility and drawable the last setProperties call gave it.
     */
    fun setTitleAndSubtitle(title: String?, subtitle: String?) {

        if (title != null) {
            this.title.text = title
            this.title.visibility = VISIBLE
        } else {
            this.title.visibility = GONE
        }

        if (subtitle != null) {
            this.subTitle.text = subtitle
            this.subTitle.visibility = VISIBLE
        } else {
            this.subTitle.visibility = GONE
        }
    }


    /**
     * The listener is attached to the card view, so only taps inside the card reach it.
     */
    fun setOnPlaceholderClickListener(listener: OnClickListener?){
        cardView.setOnClickListener(listener)
    }

}
