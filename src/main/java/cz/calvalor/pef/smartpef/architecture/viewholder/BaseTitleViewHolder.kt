/*
 * View holder that finds its title TextView by R.id.title once, at construction.
 */
package cz.calvalor.pef.smartpef.architecture.viewholder

import android.view.View
import android.widget.TextView
import cz.calvalor.pef.smartpef.R

abstract class BaseTitleViewHolder(view: View) : BaseViewHolder(view) {
    val title: TextView = view.findViewById(R.id.title)
}
