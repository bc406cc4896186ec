/*
 * Card-shaped button view that inflates a layout with a text, an optional icon and a loading
 * indicator, and styles them from ravzi* attributes. The init block runs before the three property
 * initializers below it, so loadAttributes first applies text, icon, width and colors to the
 * children, and those initializers then only overwrite the stored fields. Each change goes through
 * a field plus a private apply method that skips null. Clicks bypass the standard path: the
 * listener is stored here and fired from dispatchTouchEvent, gated by the card's enabled state
 * that enable() and disable() toggle.
 */
package cz.calvalor.pef.smartpef.views

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.common.LoadingView

class RoundedButton @kotlin.jvm.JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    private lateinit var cardView: CardView
    private lateinit var textView: TextView
    private lateinit var imageView: ImageView
    private lateinit var progressBar: LoadingView
    private var listener: OnClickListener? = null
    private var icon: Drawable? = null

    /**
     * Assigning null leaves the previous text on screen, because setText skips null.
     */
    var text: String? = null
        set(value) {
            field = value
            setText()
        }
    /**
     * true shows the loading view, false hides it with GONE, and null leaves its visibility as it
     * was.
     */
    var progress: Boolean? = null
        set(value) {
            field = value
            setProgress()
        }

    private fun setIcon(image: Drawable?) {
        this.icon = image
        setImageDrawable()
    }

    private fun setButtonWidthMatchParent(width: Boolean?) {
        this.buttonWidthMatchParent = width
        setButtonWidthMatchParent()
    }

    private fun setTextColor(color: Int?) {
        this.textColor = color
        setTextColor()
    }

    init {
        init(context, attrs, defStyle)
    }

    // Assigned after init(), so they replace the values read from the attributes
    private var buttonWidthMatchParent: Boolean? = false
    private var textColor: Int? = ContextCompat.getColor(context, android.R.color.white)
    /**
     * A property initializer writes the backing field directly without running this setter, so the
     * card keeps the color applied in loadAttributes while the field now holds colorPrimary.
     */
    private var backgroundColor: Int? = ContextCompat.getColor(context, R.color.colorPrimary)
        set(value) {
            field = value
            setBackgroundColor()
        }

    private fun init(context: Context, attrs: AttributeSet?, defStyle: Int?) {
        inflate(context, R.layout.common_rounded_button, this)

        textView = findViewById(R.id.roundedButtonTV)
        imageView = findViewById(R.id.roundedButtonIV)
        cardView = findViewById(R.id.roundedButtonCV)
        progressBar = findViewById(R.id.roundedButtonProgress)

        cardView.isClickable = true

        // defStyle is never null on this path, so attributes load whenever attrs is given.
        attrs?.let { att -> defStyle?.let { loadAttributes(att) } }
    }

    private fun loadAttributes(attrs: AttributeSet) {
        val a = context.obtainStyledAttributes(attrs, R.styleable.RoundedButton, 0, 0)
        text = a.getString(R.styleable.RoundedButton_ravziText)
        text?.let { setText() }

        setIcon(a.getDrawable(R.styleable.RoundedButton_ravziImageIcon))
        // The icon view is shown only when the attribute yields a drawable; otherwise it is
        // removed from layout with GONE.
        icon?.let {
            imageView.visibility = View.VISIBLE
            setImageDrawable()
        } ?: run {
            imageView.visibility = View.GONE
        }

        setButtonWidthMatchParent(a.getBoolean(R.styleable.RoundedButton_ravziIsFullWidth, false))
        buttonWidthMatchParent?.let { setButtonWidthMatchParent() }

        // 0 doubles as attribute absent: with no ravziTextColor, getColor returns 0, the text is
        // first set to 0 and then to white. An explicit color whose value is 0 also ends up white.
        setTextColor(a.getColor(R.styleable.RoundedButton_ravziTextColor, 0))
        if (textColor == 0)
            setTextColor(ContextCompat.getColor(context, android.R.color.white))
        else
            setTextColor()

        // Same 0 rule, through the setter: a missing ravziBackgroundColor paints the card with 0
        // first, then with colorPrimary.
        backgroundColor = a.getColor(R.styleable.RoundedButton_ravziBackgroundColor, 0)
        if (backgroundColor == 0)
            backgroundColor = ContextCompat.getColor(context, R.color.colorPrimary)
        else
            setBackgroundColor()
        a.recycle()
    }

    private fun setImageDrawable() {
        icon?.let {
            imageView.setImageDrawable(icon)
        }
    }

    private fun setText() {
        text?.let {
            textView.text = it
        }
    }

    private fun setProgress(){
        progress?.let {
            if (it){
                progressBar.visibility = View.VISIBLE
            }else{
                progressBar.visibility = View.GONE
            }
        }
    }

    /**
     * Colors the card directly and leaves backgroundColor unchanged.
     */
    fun setButtonBackgroundColor(color: Int) {
        cardView.setCardBackgroundColor(color)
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

    private fun setButtonWidthMatchParent() {
        // Builds new params instead of editing the card's current ones, so only the width choice
        // carries over: MATCH_PARENT when the flag is true, WRAP_CONTENT otherwise, with height
        // always WRAP_CONTENT.
        val parms = ConstraintLayout.LayoutParams(
            if (buttonWidthMatchParent == true) ViewGroup.LayoutParams.MATCH_PARENT
            else ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        cardView.layoutParams = parms
    }

    /**
     * super is not called, so performClick() on this view does not reach the listener;
     * dispatchTouchEvent is its only caller.
     */
    override fun setOnClickListener(listener: OnClickListener?) {
        this.listener = listener
    }

    /**
     * An ACTION_UP inside the view's bounds fires the listener while the card is enabled, before
     * super handles the event. ACTION_CANCEL does not.
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        when(event.action){
            MotionEvent.ACTION_UP -> {
                if (cardView.isEnabled && event.x >= 0 && event.x <= width &&
                    event.y >= 0 && event.y <= height)
                    listener?.onClick(this)
            }
        }
        return super.dispatchTouchEvent(event)
    }
    /**
     * Undoes disable(), so dispatchTouchEvent fires the listener again.
     */
    fun enable(){
        cardView.isClickable = true
        cardView.isEnabled = true
    }
    /**
     * Only the card's state changes. The listener stored here is kept, but dispatchTouchEvent
     * skips it while the card is disabled.
     */
    fun disable(){
        cardView.isClickable = false
        cardView.isEnabled = false
    }
}
