/*
 * A FrameLayout that shows an image and a message, for example when a list is empty. The values
 * come from listPlaceholderText and listPlaceholderImage, or are set in code through setImage and
 * setText. Both property setters write to the child views, so the layout is inflated and its views
 * found before any attribute is applied.
 */
package cz.calvalor.pef.smartpef.views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import cz.calvalor.pef.smartpef.R

class ListPlaceholder @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private lateinit var imageView: ImageView
    private lateinit var textView: TextView

    private fun init(context: Context, attrs: AttributeSet?, defStyle: Int?) {
        inflate(context, R.layout.common_list_placeholder, this)

        imageView = findViewById(R.id.placeholderIV)
        textView = findViewById(R.id.placeholderTV)

        if (attrs != null && defStyle != null) {
            loadAttributes(attrs, defStyle)
        }
    }

    private fun loadAttributes(attrs: AttributeSet, defStyle: Int?) {
        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.ListPlaceholder, 0, 0)

        text = typedArray.getString(R.styleable.ListPlaceholder_listPlaceholderText)
        // getResourceId returns 0 when the attribute is absent, and the image setter then leaves
        // the ImageView unchanged.
        image = typedArray.getResourceId(R.styleable.ListPlaceholder_listPlaceholderImage, 0)

        typedArray.recycle()
    }

    internal var image: Int? = null
        set(value) {
            field = value
            // 0 means no image resource was given
            if (value != 0)
                imageView.setImageResource(value!!)
        }

    internal var text: String? = null
        set(value) {
            field = value
            textView.setText(value)
        }

    fun setImage(image: Int) {
        this.image = image
    }

    fun setText(text: String?) {
        this.text = text
    }

    /**
     * This block must follow the image and text initializers, or their null defaults would
     * overwrite the loaded attributes.
     */
    init {
        init(context, attrs, defStyleAttr)
    }
}
