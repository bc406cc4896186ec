/*
 * Detail row with a circular icon and a single title, inflated from detail_title_view. The
 * constructor binds the icon and the title. For XML-declared views, the base class loads the icon,
 * and then the title text, an optional text color, the circle background color and the image scale
 * type are read. Code can change the title and its color, or make it look clickable, through
 * DetailTitleViewAPI.
 */
package cz.calvalor.pef.smartpef.views.details

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.views.details.interfaces.DetailTitleViewAPI

class DetailTitleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : DetailBaseView(
    context,
    attrs,
    defStyleAttr
),
    DetailTitleViewAPI {

    private val title: TextView

    init {
        inflate(context, R.layout.detail_title_view, this)
        iconView = findViewById(R.id.iconView)
        title = findViewById(R.id.titleTV)

        if (attrs != null) {
            loadAttributes(attrs, defStyleAttr)
        }
    }

    override fun loadAttributes(attrs: AttributeSet, defStyleAttr: Int) {
        super.loadAttributes(attrs, defStyleAttr)

        val typedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.DetailTitleView,
            0,
            0
        )

        // A missing titleLabel gives null, which leaves the title empty.
        title.text = typedArray.getString(R.styleable.DetailTitleView_titleLabel)

        // A missing attribute keeps the layout's text color.
        val titleColor = typedArray.getColor(R.styleable.DetailTitleView_titleLabelColor, -1)
        // The -1 default cannot mark absence because it is also opaque white, so hasValue decides.
        if (typedArray.hasValue(R.styleable.DetailTitleView_titleLabelColor)) title.setTextColor(titleColor)

        //Nastaveni barvy pozadi kruhu
        if (typedArray.hasValue(R.styleable.DetailTitleView_circleShadeColor)) circleBackgroundColor =
            typedArray.getColor(R.styleable.DetailTitleView_circleShadeColor, 0)

        //Nastaveni zpusobu zobrazeni obrazku v kruhu
        val scaleTypeOrdinal =
            typedArray.getInt(R.styleable.DetailTitleView_circleImageScaleType, -1)

        // A value of -1 means the attribute is absent. Otherwise the value indexes ScaleType in
        // declaration order, so 0 gives MATRIX and 3 gives FIT_CENTER.
        if(scaleTypeOrdinal != -1){
            val scaleType = ImageView.ScaleType.values()[scaleTypeOrdinal]
            iconView.setScaleType(scaleType)
        }

        typedArray.recycle()
    }

    override fun setTitle(text: String) {
        title.text = text
    }

    override fun setTitleColor(color: Int) {
        // This expects a color resource id such as R.color.colorPrimary, which ContextCompat
        // resolves.
        title.setTextColor(ContextCompat.getColor(context, color))
    }

    override fun setClickableTitle() {
        title.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
        title.setPaintFlags(title.getPaintFlags() or Paint.UNDERLINE_TEXT_FLAG)
    }

    /**
     * This is declared after init, so its = null initializer overwrites the stored color without
     * calling the setter; the circle keeps what loadAttributes applied.
     */
    private var circleBackgroundColor: Int? = null
        set(value) {
            field = value
            setCircleBackgroundColor()
        }

    private fun setCircleBackgroundColor() {
        iconView.setCircleBackgroundColor(circleBackgroundColor)
    }
}
