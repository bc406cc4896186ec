/*
 * View holder adding a CircularView icon, so the item layout must contain both R.id.circularView
 * and R.id.title.
 */
package cz.calvalor.pef.smartpef.architecture.viewholder

import android.view.View
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.views.CircularView

abstract class BaseTitleIconViewHolder(view: View) : BaseTitleViewHolder(view) {
    val icon: CircularView = view.findViewById(R.id.circularView)
}
