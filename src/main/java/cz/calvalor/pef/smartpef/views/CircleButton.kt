/*
 * A FrameLayout that inflates a card-and-image layout and styles it from XML attributes or from
 * code: a circle background color, an image tint, an image drawable and an optional shadow.
 * Setting image, circleBackgroundColor or imageTintColor reapplies the value to the inner views at
 * once, so those views must exist first; init inflates them before any attribute is read.
 * Attributes are read only when an AttributeSet is given.
 */
package cz.calvalor.pef.smartpef.views

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.cardview.widget.CardView
import cz.calvalor.pef.smartpef.R

class CircleButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private lateinit var imageView: ImageView
    private lateinit var cardView: CardView

    private var showShadow: Boolean = false

    /**
     * The JvmName stops the generated setter from clashing on the JVM with the explicit
     * setImage(Drawable?) below, which has the same signature.
     */
    @set:JvmName("setImageValue")
    var image: Drawable? = null
        set(drawable) {
            field = drawable
            setImageDrawable()
        }

    fun setImage(image: Drawable?) {
        this.image = image
    }

    var circleBackgroundColor: Int? = null
        set(color) {
            field = color
            setCircleBackgroundColor()
        }

    var imageTintColor: Int? = null
        set(color) {
            field = color
            setImageTint()
        }

    init {
        init(context, attrs, defStyleAttr)
    }

    private fun init(context: Context, attrs: AttributeSet?, defStyle: Int?) {
        inflate(context, R.layout.view_circle_button, this)
        imageView = findViewById(R.id.circleIV)
        cardView = findViewById(R.id.circleCV)

        // defStyle always arrives as the constructor's non-null Int, so in practice only attrs
        // decides whether attributes load.
        if (attrs != null && defStyle != null) {
            loadAttributes(attrs, defStyle)
        }
    }

    private fun loadAttributes(attrs: AttributeSet, defStyle: Int?) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircleButton, 0, 0)

        // Attribute indices within R.styleable.CircleButton
        if (typedArray.hasValue(R.styleable.CircleButton_circleBackgroundColor)) {
            // getColor falls back to the defStyle default only when the attribute is absent, and
            // hasValue has already ruled that out.
            circleBackgroundColor = typedArray.getColor(R.styleable.CircleButton_circleBackgroundColor, defStyle!!)
        }
        if (circleBackgroundColor != null) {
            setCircleBackgroundColor()
        }

        // An unset color is skipped, so the layout's own appearance is kept.
        if (typedArray.hasValue(R.styleable.CircleButton_circleImageTint)) {
            imageTintColor = typedArray.getColor(R.styleable.CircleButton_circleImageTint, defStyle!!)
        }
        if (imageTintColor != null) {
            setImageTint()
        }

        image = typedArray.getDrawable(R.styleable.CircleButton_circleImage)
        if (image != null) {
            setImageDrawable()
        }

        // The shadow is applied even when the attribute is absent, so elevation defaults to zero.
        showShadow = typedArray.getBoolean(R.styleable.CircleButton_circleShowShadow, false)
        showHideShadow()

        typedArray.recycle()
    }

    private fun setCircleBackgroundColor() {
        cardView.setCardBackgroundColor(circleBackgroundColor!!)
    }

    private fun setImageTint() {
        imageView.setColorFilter(imageTintColor!!, PorterDuff.Mode.SRC_IN)
    }

    private fun showHideShadow() {
        if (showShadow) {
            // The elevation comes from the shared elevation dimension resource, which getDimension
            // returns in pixels.
            cardView.cardElevation = context.resources.getDimension(R.dimen.elevation)
        } else {
            cardView.cardElevation = 0f
        }
    }

    private fun setImageDrawable() {
        if (image != null) {
            imageView.setImageDrawable(image)
        }
    }

}
