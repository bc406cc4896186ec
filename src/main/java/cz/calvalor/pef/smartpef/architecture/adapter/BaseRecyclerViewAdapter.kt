/*
 * Declares an empty generic base for RecyclerView adapters whose holders are BaseViewHolder.
 */
package cz.calvalor.pef.smartpef.architecture.adapter

import androidx.recyclerview.widget.RecyclerView

import cz.calvalor.pef.smartpef.architecture.viewholder.BaseViewHolder

abstract class BaseRecyclerViewAdapter<T>: RecyclerView.Adapter<BaseViewHolder>() {

}
