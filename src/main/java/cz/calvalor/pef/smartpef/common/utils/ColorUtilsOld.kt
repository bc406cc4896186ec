package cz.calvalor.pef.smartpef.common.utils

import android.content.Context
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils

object ColorUtilsOld {

    /**
     * The colour resource with its alpha replaced, 0 (clear) to 255 (opaque).
     */
    @JvmStatic
    fun createTransparentColor(context: Context, @ColorRes color: Int, alpha: Int): Int =
        ColorUtils.setAlphaComponent(ContextCompat.getColor(context, color), alpha)
}
