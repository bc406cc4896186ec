/*
 * Shows an icon next to a text and tints both with one of three preset colours chosen by a mode
 * string. XML attributes supply the mode, icon and text once at construction; afterwards only the
 * text can be changed from outside, through the property or setText.
 */
package cz.calvalor.pef.smartpef.views

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import cz.calvalor.pef.smartpef.R

class IconTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        const val LIGHT_MODE = "light"
        const val DARK_MODE = "dark"
        const val VERY_DARK_MODE = "very_dark"
    }

    private lateinit var imageView: ImageView
    private lateinit var textView: TextView

    private var icon: Drawable? = null
        set(value) {
            field = value
            setImageDrawable()
        }

    /**
     * Renamed on the JVM so the property setter does not clash with setText(String?) below.
     */
    @set:JvmName("setTextValue")
    var text: String? = null
        set(value) {
            field = value
            setText()
        }

    fun setText(text: String?) {
        this.text = text
    }

    /**
     * Runs before the colorMode initializer below. That initializer then stores LIGHT_MODE into
     * the field without its setter, so any colours already applied from attributes stay.
     */
    init {
        init(context, attrs, defStyleAttr)
    }

    //default
    private var colorMode: String? = LIGHT_MODE
        set(value) {
            field = value
            setColorMode()
        }

    private fun init(context: Context, attrs: AttributeSet?, defStyle: Int?) {
        inflate(context, R.layout.common_icon_text_view, this)
        imageView = findViewById(R.id.iconTextViewIV)
        textView = findViewById(R.id.iconTextViewTV)

        if (attrs != null && defStyle != null) {
            loadAttributes(attrs)
        }
    }

    private fun loadAttributes(attrs: AttributeSet) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.IconTextView, 0, 0)

        // A missing or unknown mode matches no branch, so the layout's own colours stay.
        colorMode = typedArray.getString(R.styleable.IconTextView_iconTextColorMode)
        if (colorMode != null) {
            setColorMode()
        }

        icon = typedArray.getDrawable(R.styleable.IconTextView_iconDrawable)
        if(icon != null){
            setImageDrawable()
        }

        text = typedArray.getString(R.styleable.IconTextView_iconTextText)
        if (text != null) {
            setText()
        }

        typedArray.recycle()
    }

    private fun setImageDrawable() {
        if(icon != null){
            imageView.setImageDrawable(icon)
        }
    }

    /**
     * A null text is ignored, so clearing the text leaves the previous string shown.
     */
    private fun setText() {
        if (text != null) {
            textView.text = text
        }
    }

    private fun setColorMode() {
        when (colorMode) {
            LIGHT_MODE -> setColor(ContextCompat.getColor(context, R.color.gray))
            DARK_MODE -> setColor(ContextCompat.getColor(context, R.color.textAlt))
            VERY_DARK_MODE -> setColor(ContextCompat.getColor(context, R.color.textAltDark))
        }
    }

    /**
     * The same colour goes to the text and, through SRC_IN, to the icon's shape.
     */
    private fun setColor(color: Int) {
        textView.setTextColor(color)
        imageView.setColorFilter(color, PorterDuff.Mode.SRC_IN)
    }
}
