/*
 * A FrameLayout wrapping a round icon card inside a clickable RelativeLayout, used as a menu or
 * back button. Clicks go to the inner layout. The icon's drawable, tint, card colour and press
 * ripple are each set by a separate call after construction.
 */
package cz.calvalor.pef.smartpef.views

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.SmartPEFApplication

class MenuButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private lateinit var button: RelativeLayout
    private lateinit var backArrowImage: ImageView
    private lateinit var backArrowCardView: CardView

    init {
        init(context, attrs, defStyleAttr)
    }

    private fun init(context: Context, attrs: AttributeSet?, defStyle: Int?) {
        inflate(context, R.layout.common_view_menu_button, this)

        button = findViewById(R.id.menuButton)
        backArrowImage = findViewById(R.id.backArrowIV)
        backArrowCardView = findViewById(R.id.backArrowCV)
    }

    /**
     * Passes the listener to the inner layout instead of calling super, so taps on the content
     * trigger it.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        button.setOnClickListener(l)
    }

    fun setImage(image: Drawable) {
        backArrowImage.setImageDrawable(image)
    }

    /**
     * color is a colour resource id, resolved through the application context, which must already
     * be set or the !! throws. SRC_IN keeps the icon's shape and replaces its colour.
     */
    fun setIconColor(color: Int) {
        backArrowImage.setColorFilter(
            ContextCompat.getColor(SmartPEFApplication.appContext!!, color),
            PorterDuff.Mode.SRC_IN
        )
    }

    fun setIconBackground(color: Int) {
        backArrowCardView.setCardBackgroundColor(
            ContextCompat.getColor(
                SmartPEFApplication.appContext!!,
                color
            )
        )
    }

    /**
     * Resolves the theme's selectableItemBackground attribute to a drawable and lays it over the
     * card to give the standard press feedback.
     */
    fun setRipple() {
        val typedValue = TypedValue()
        context.theme.resolveAttribute(
            android.R.attr.selectableItemBackground,
            typedValue,
            true
        )
        val drawable = ContextCompat.getDrawable(context, typedValue.resourceId)
        backArrowCardView.foreground = drawable
    }

}
