/*
 * A FrameLayout row that shows a circular icon and a text label, filled from the listIcon and
 * listText XML attributes or from setText at run time. The icon and text property setters write
 * straight into the inflated child views, so those views must exist before any assignment.
 */
package cz.calvalor.pef.smartpef.views

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.databinding.CommonListIconTextViewBinding

class ListIconTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated and attached to this layout while the object is being built, before init looks up
     * the children by id.
     */
    private val binding = CommonListIconTextViewBinding.inflate(LayoutInflater.from(this.context), this, true)
    private lateinit var circularView: CircularView
    private lateinit var textView: TextView

    private fun init(attrs: AttributeSet?, defStyle: Int?) {
        circularView = findViewById(R.id.iconTextViewIV)
        textView = findViewById(R.id.iconTextViewTV)
        if (attrs != null && defStyle != null) {
            loadAttributes(attrs)
        }
    }

    private fun loadAttributes(attrs: AttributeSet) {
        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.ListIconTextView, 0, 0)

        icon = typedArray.getDrawable(R.styleable.ListIconTextView_listIcon)
        if (icon != null)
            setImageDrawable()
        text = typedArray.getString(R.styleable.ListIconTextView_listText)
        if (text != null)
            setText()

        typedArray.recycle()
    }

    private fun setImageDrawable() {
        icon?.let { binding.iconTextViewIV.setImage(it) }
    }

    private fun setText() {
        if (text != null)
            textView.text = text
    }

    private var icon: Drawable? = null
        set(image) {
            field = image
            setImageDrawable()
        }

    /**
     * Renamed because the default JVM setter setText(String) would clash with the explicit
     * setText(text: String?) below.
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
     * Placed after the icon and text initializers because Kotlin runs them in order, and an
     * earlier init would have its loaded attribute values reset to null.
     */
    init {
        init(attrs, defStyleAttr)
    }

}
