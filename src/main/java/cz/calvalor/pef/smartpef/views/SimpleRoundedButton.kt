/*
 * Card button with a single text, styled from srb* attributes and wired to its card's standard
 * click handling. The init block follows every property declaration, so the fields start null. It
 * then inflates the layout, looks up the children and, when attributes are given, has
 * loadAttributes apply the text, the colors and the enabled state. The listener is handed to the
 * card, so a disabled card ignores clicks.
 */
package cz.calvalor.pef.smartpef.views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import cz.calvalor.pef.smartpef.R

class SimpleRoundedButton @kotlin.jvm.JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    private val cardView: CardView
    private val textView: TextView
    /**
     * Null keeps the current text, because setText skips it.
     */
    var text: String? = null
        set(value) {
            field = value
            setText()
        }

    private var textColor: Int? = null

    private var backgroundColor: Int? = null
        set(value) {
            field = value
            setBackgroundColor()
        }

    private var isButtonEnabled: Boolean? = null

    // Only forwarded to the card, the value itself is not kept
    private var listener: OnClickListener? = null
        set(value) {
            // The null initializer bypasses this setter, which matters because cardView is not yet
            // assigned when property initializers run.
            cardView.setOnClickListener(value)
        }

    init {
        inflate(context, R.layout.common_simple_rounded_button, this)

        cardView = findViewById(R.id.simpleButton)
        textView = findViewById(R.id.simpleButtonText)

        attrs?.let { loadAttributes(it, defStyle) }
    }

    private fun setTextColor(color: Int?) {
        this.textColor = color
        setTextColor()
    }

    private fun setButtonEnabled(isEnabled: Boolean?) {
        this.isButtonEnabled = isEnabled
        disableButton()
    }

    private fun loadAttributes(attrs: AttributeSet, defStyle: Int) {
        val a = context.obtainStyledAttributes(attrs, R.styleable.SimpleRoundedButton, 0, 0)
        text = a.getString(R.styleable.SimpleRoundedButton_srbText)
        if (text == null) setText()

        // When the attribute is absent, no color is applied and the layout's color is kept.
        setTextColor(if (a.hasValue(R.styleable.SimpleRoundedButton_srbTextColor)) a.getColor(R.styleable.SimpleRoundedButton_srbTextColor, 0) else null)
        if (textColor == null) setTextColor()

        // Same rule as the text color: without srbBackgroundColor, the card keeps the layout's
        // background.
        backgroundColor = if (a.hasValue(R.styleable.SimpleRoundedButton_srbBackgroundColor)) a.getColor(R.styleable.SimpleRoundedButton_srbBackgroundColor, 0) else null
        if (backgroundColor == null) setBackgroundColor()

        // The default is true, so the card's enabled state is always written, and isButtonEnabled
        // is never null afterwards.
        setButtonEnabled(a.getBoolean(R.styleable.SimpleRoundedButton_srbEnabled, true))
        if (isButtonEnabled == null) disableButton()
        a.recycle()
    }

    private fun setText() {
        text?.let {
            textView.text = it
        }
    }

    private fun setBackgroundColor() {
        backgroundColor?.let {
            cardView.setCardBackgroundColor(it)
        }
    }

    private fun setTextColor() {
        textColor?.let {
            textView.setTextColor(it)
        }
    }

    /**
     * Applies isButtonEnabled to the card in either direction; null leaves the card as it is.
     */
    private fun disableButton(){
        if(isButtonEnabled != null){
            cardView.isEnabled = isButtonEnabled!!
        }
    }

    /**
     * Disables and grays the card but leaves isButtonEnabled and backgroundColor as they were.
     */
    fun disabledRateButton() {
        cardView.isEnabled = false
        cardView.setCardBackgroundColor(ContextCompat.getColor(this.context, R.color.gray))
    }

    /**
     * Goes through the listener setter straight to the card, so the card's click handling,
     * including its enabled check, decides when l fires.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        listener = l
    }
}
