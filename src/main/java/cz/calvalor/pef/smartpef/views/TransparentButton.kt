/*
 * Text-only button that inflates a layout with one TextView and sets its text and color from the
 * bText and bColor attributes or from the public properties.
 */
package cz.calvalor.pef.smartpef.views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import cz.calvalor.pef.smartpef.R

class TransparentButton @kotlin.jvm.JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    private lateinit var textView: TextView

    var text: String? = null
        set(value) {
            field = value
            setText()
        }

    /**
     * Must not be set to null: the setter passes it on to setTextColor, whose !! would throw.
     */
    var textColor: Int? = null
        set(value) {
            field = value
            setTextColor()
        }

    init {
        init(context, attrs, defStyle)
    }

    private fun init(context: Context, attrs: AttributeSet?, defStyle: Int?) {
        inflate(context, R.layout.common_transparent_button, this)
        textView = findViewById(R.id.transparentButton)
        // Without attrs, loadAttributes is skipped, so textColor stays null and the text keeps the
        // layout's color.
        attrs?.let { att -> defStyle?.let { loadAttributes(att, it) } }
    }

    private fun loadAttributes(attrs: AttributeSet, defStyle: Int) {
        val a = context.obtainStyledAttributes(attrs, R.styleable.TransparentButton, 0, 0)
        // Without bColor the color stays the one the inflated layout gave the text.
        // The setter applies it immediately.
        textColor = a.getColor(R.styleable.TransparentButton_bColor, textView.currentTextColor)
        textColor?.let { setTextColor() }

        // A missing bText gives null, which the setter ignores, so the layout's text remains.
        text = a.getString(R.styleable.TransparentButton_bText)
        text?.let { setText() }

        a.recycle()
    }

    /**
     * Same effect as assigning text directly.
     */
    fun setButtonText(text: String) {
        this.text = text
    }

    private fun setTextColor() {
        textView.setTextColor(this.textColor!!)
    }

    private fun setText() {
        text?.let {
            textView.text = it
        }
    }

}
