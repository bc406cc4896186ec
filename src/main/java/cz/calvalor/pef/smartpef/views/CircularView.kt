/*
 * Shows an image inside a rounded card, with optional background colour, image tint, shadow,
 * preset size and a notification indicator. Construction inflates the layout and, for views built
 * from XML, reads the attributes once; after that, the public properties and methods change the
 * inner card and image directly. The colour and image setters push their value to the views at
 * once, while size and shadow can only come from attributes.
 */
package cz.calvalor.pef.smartpef.views

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.cardview.widget.CardView
import cz.calvalor.pef.smartpef.R

class CircularView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object{
        const val SMALL = "small"
        const val LARGE = "large"
        const val NORMAL = "normal"
    }

    private lateinit var imageView: ImageView
    private lateinit var cardView: CardView
    private lateinit var notification: ImageView

    /**
     * The JVM name keeps this generated setter from clashing with the public
     * setCircleBackgroundColor(Int?) below, which has the same signature.
     */
    @set:JvmName("setCircleBackgroundColorValue")
    var circleBackgroundColor: Int? = null
        set(value) {
            field = value
            // A null value throws here, because the private overload asserts non-null.
            setCircleBackgroundColor()
        }

    var imageTintColor: Int? = null
        set(value) {
            field = value
            setImageTint()
        }

    /**
     * Renamed for the same reason, so it does not clash with setImage(Drawable?).
     */
    @set:JvmName("setImageValue")
    var image: Drawable? = null
        set(value) {
            field = value
            setImageDrawable()
        }

    private var showShadow: Boolean = false

    /**
     * Runs before the circleSize initializer below. That initializer then stores NORMAL straight
     * into the field without calling its setter, so a size applied from attributes stays on the
     * views while the field reads NORMAL.
     */
    init {
        init(context, attrs, defStyleAttr)
    }

    //default
    private var circleSize: String? = NORMAL
        set(value) {
            field = value
            setCircleSize()
        }

    private fun init(context: Context, attrs: AttributeSet?, defStyle: Int?) {
        inflate(context, R.layout.common_circular_view, this)
        cardView = findViewById(R.id.circularViewCV)
        imageView = findViewById(R.id.circularViewIV)
        notification = findViewById(R.id.notificationIndicator)

        // defStyle is always non-null here, so attributes are read only when attrs exist; views
        // built in code keep the layout's size, colours and elevation.
        if (attrs != null && defStyle != null) {
            loadAttributes(attrs, defStyle)
        }
    }

    private fun loadAttributes(attrs: AttributeSet, defStyle: Int?) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircularView, 0, 0)

        // The setter resizes at once. A null result matches no size, then NORMAL is assigned and
        // applied. A string other than the three constants matches nothing and keeps the layout
        // size.
        circleSize = typedArray.getString(R.styleable.CircularView_circleSize)
        if (circleSize == null) {
            circleSize = NORMAL
        } else {
            setCircleSize()
        }

        // A missing attribute leaves the colour unset, so the layout's own colour stays.
        if (typedArray.hasValue(R.styleable.CircularView_backgroundColor)) {
            circleBackgroundColor =
                typedArray.getColor(R.styleable.CircularView_backgroundColor, defStyle!!)
        }
        if (circleBackgroundColor != null) {
            setCircleBackgroundColor()
        }

        if (typedArray.hasValue(R.styleable.CircularView_icon_tint_color)) {
            imageTintColor = typedArray.getColor(R.styleable.CircularView_icon_tint_color, defStyle!!)
        }
        if (imageTintColor != null) {
            setImageTint()
        }

        // The setter ignores a null drawable, so a missing attribute keeps the layout's image.
        image = typedArray.getDrawable(R.styleable.CircularView_image)
        if (image != null) {
            setImageDrawable()
        }

        // Unlike the other attributes, shadow is always applied, so an XML-built view without it
        // gets zero elevation.
        showShadow = typedArray.getBoolean(R.styleable.CircularView_showShadow, false)
        showHideShadow()

        typedArray.recycle()
    }

    fun setImage(image: Drawable?) {
        this.image = image
    }

    fun setCircleBackgroundColor(color: Int?) {
        circleBackgroundColor = color
    }

    fun setScaleType(scaleType: ImageView.ScaleType) {
        imageView.scaleType = scaleType
    }

    fun setNotificationVisibility(isVisible: Boolean){
        if(isVisible){
            notification.visibility = View.VISIBLE
        }else{
            notification.visibility = View.GONE
        }
    }

    private fun setCircleBackgroundColor() {
        cardView.setCardBackgroundColor(circleBackgroundColor!!)
    }

    private fun setImageTint() {
        // SRC_IN keeps the drawable's alpha shape and fills it with the tint colour.
        imageView.setColorFilter(imageTintColor!!, android.graphics.PorterDuff.Mode.SRC_IN)
    }

    private fun showHideShadow() {
        if(showShadow) {
            cardView.cardElevation = context.resources.getDimension(R.dimen.elevation)
        }else{
            cardView.cardElevation = 0f
        }
    }

    private fun setImageDrawable(){
        if(image != null){
            imageView.setImageDrawable(image)
        }
    }

    private fun setCircleSize(){
        when(circleSize){
            SMALL -> {
                setSize(
                    context.resources.getDimension(R.dimen.circular_view_small_size).toInt(),
                    context.resources.getDimension(R.dimen.circular_view_small_half_size),
                    context.resources.getDimension(R.dimen.circular_view_small_image_size).toInt()
                    )
            }
            LARGE -> {
                setSize(
                    context.resources.getDimension(R.dimen.circular_view_large_size).toInt(),
                    context.resources.getDimension(R.dimen.circular_view_large_half_size),
                    context.resources.getDimension(R.dimen.circular_view_large_image_size).toInt()
                )
            }
            NORMAL -> {
                setSize(
                    context.resources.getDimension(R.dimen.circular_view_normal_size).toInt(),
                    context.resources.getDimension(R.dimen.circular_view_normal_half_size),
                    context.resources.getDimension(R.dimen.circular_view_normal_image_size).toInt()
                )
            }
        }
    }

    /**
     * Edits the existing layout params in place, so both views must already have params from the
     * inflated layout. The radius is set separately; when it is half of cardSize the card draws as
     * a circle, e.g. 48 px wide with radius 24.
     */
    private fun setSize(cardSize: Int, cardRadius: Float, imageSize: Int){
        val cardParams = cardView.layoutParams
        val imageParams = imageView.layoutParams
        cardParams.width = cardSize
        cardParams.height = cardSize
        cardView.layoutParams = cardParams
        cardView.radius = cardRadius
        cardView.requestLayout()

        imageParams.width = imageSize
        imageParams.height = imageSize
        imageView.layoutParams = imageParams
        imageView.requestLayout()
    }

    fun getImageView(): ImageView{
        // Clears the tint before handing the view out. imageTintColor keeps its old value, so it
        // must be assigned again to restore the tint.
        imageView.colorFilter = null
        return imageView
    }
}
