/*
 * Declares a base for ListAdapter subclasses whose item type, holder type and DiffUtil callback
 * type are all fixed by type parameters, with the callback passed straight to ListAdapter.
 */
package cz.calvalor.pef.smartpef.architecture.adapter

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

import cz.calvalor.pef.smartpef.architecture.viewholder.BaseViewHolder

abstract class BaseRecyclerViewListAdapter<D, T: BaseViewHolder, C: DiffUtil.ItemCallback<D>>(diffUtilItemCallback: C):
    ListAdapter<D, T>(
        diffUtilItemCallback
    )
