/*
 * Abstract RecyclerView view holder base for the holders in this package.
 */
package cz.calvalor.pef.smartpef.architecture.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view)
