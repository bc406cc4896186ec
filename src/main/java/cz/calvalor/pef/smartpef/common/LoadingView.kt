/*
 * A FrameLayout that fills itself from the common_loading_view layout when built, usable from XML
 * or code.
 */
package cz.calvalor.pef.smartpef.common

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import cz.calvalor.pef.smartpef.R

class LoadingView @JvmOverloads constructor(context: Context,
                   attrs: AttributeSet? = null,
                   defStyleAttr: Int = 0
): FrameLayout(context, attrs, defStyleAttr) {

    init {
        inflate(context, R.layout.common_loading_view, this)
    }

}
