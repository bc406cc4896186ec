/*
 * Base for input views with a leading CircularView icon: it reads an optional inputImage drawable
 * from XML and shows it. It never calls loadAttributes itself. Subclasses inflate their layout,
 * assign iconView and then call it, because applying the image reads the lateinit iconView.
 */
package cz.calvalor.pef.smartpef.views.inputs

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.FrameLayout

import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.views.CircularView

open class InputBaseView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(
    context,
    attrs,
    defStyleAttr
) {

    @set:JvmName("setIconViewValue")
    protected lateinit var iconView: CircularView

    protected fun setIconView(view: CircularView) {
        iconView = view
    }

    /**
     * Only a non-null drawable is pushed to iconView.
     */
    private var image: Drawable? = null
        set(value) {
            field = value
            setImageDrawable()
        }

    open fun loadAttributes(attrs: AttributeSet) {
        val typedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.InputBaseView,
            0,
            0
        )

        image = typedArray.getDrawable(R.styleable.InputBaseView_inputImage)
        setImageDrawable()

        typedArray.recycle()
    }

    private fun setImageDrawable() {
        image?.let {
            iconView.setImage(it)
        }
    }
}
