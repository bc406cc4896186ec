/*
 * Contract for detail views that accept an icon drawable from code.
 */
package cz.calvalor.pef.smartpef.views.details.interfaces

import android.graphics.drawable.Drawable

interface DetailBaseViewAPI {

    fun setIcon(iconImage: Drawable)

}
