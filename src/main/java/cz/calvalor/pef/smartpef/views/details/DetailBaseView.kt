/*
 * Shared base for the detail views: a FrameLayout that reads an optional detailImage drawable from
 * XML, or takes one through setIcon, and shows it in a CircularView. Subclasses inflate their
 * layout, assign iconView and only then call loadAttributes, because applying a drawable reads the
 * lateinit iconView and throws if it is still unassigned.
 */
package cz.calvalor.pef.smartpef.views.details

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.FrameLayout

import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.views.CircularView
import cz.calvalor.pef.smartpef.views.details.interfaces.DetailBaseViewAPI

abstract class DetailBaseView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(
    context,
    attrs,
    defStyleAttr
),
    DetailBaseViewAPI {

    @set:JvmName("setIconViewValue")
    protected lateinit var iconView: CircularView

    protected fun setIconView(view: CircularView) {
        iconView = view
    }

    /**
     * Every assignment pushes a non-null drawable straight into iconView, while null leaves the
     * current image as it is.
     */
    private var image: Drawable? = null
        set(value) {
            field = value
            setImageDrawable()
        }

    open fun loadAttributes(attrs: AttributeSet, defStyleAttr: Int) {
        val typedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.DetailBaseView,
            0,
            0
        )

        image = typedArray.getDrawable(R.styleable.DetailBaseView_detailImage)
        setImageDrawable()

        typedArray.recycle()
    }

    private fun setImageDrawable() {
        image?.let {
            iconView.setImage(it)
        }
    }

    override fun setIcon(iconImage: Drawable) {
        image = iconImage
    }

}
