/*
 * Lists people found by a search. Each row shows the surname, then a space, then the first name,
 * with the first job title beneath. Tapping a row opens that person's detail through the given
 * activity. The diff callback matches rows by id and rebinds a row when its items differ by
 * equals.
 */
package cz.calvalor.pef.smartpef.modules.map.adapters

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.architecture.adapter.BaseRecyclerViewListAdapter
import cz.calvalor.pef.smartpef.architecture.viewholder.BaseViewHolder
import cz.calvalor.pef.smartpef.common.utils.InfoMessageUtil
import cz.calvalor.pef.smartpef.databinding.MapSearchPeopleRowItemBinding
import cz.calvalor.pef.smartpef.modules.map.MapDataConnector
import cz.calvalor.pef.smartpef.modules.map.model.Person

class MapPeopleSearchAdapter(
    private val activity: Activity
) : BaseRecyclerViewListAdapter<Person, MapPeopleSearchAdapter.MapPeopleViewHolder, MapPeopleSearchAdapter.MapPeopleItemDiffCallback>(
    MapPeopleItemDiffCallback()
) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MapPeopleViewHolder {
        val binding = MapSearchPeopleRowItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MapPeopleViewHolder(binding)
    }

    override fun onBindViewHolder(holder: MapPeopleViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    class MapPeopleItemDiffCallback : DiffUtil.ItemCallback<Person>() {
        override fun areItemsTheSame(
            oldItem: Person,
            newItem: Person
        ): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(
            oldItem: Person,
            newItem: Person
        ): Boolean {
            return oldItem == newItem
        }
    }

    inner class MapPeopleViewHolder(private val binding: MapSearchPeopleRowItemBinding): BaseViewHolder(binding.root) {
        fun bind(person: Person) {
            binding.title.text = person.surname + " " + person.firstName
            // Only the first job is shown. Null or empty jobs clear the text, so a recycled row
            // does not keep the previous person's title.
            if (!person.jobs.isNullOrEmpty()) {
                binding.description.text = person.jobs[0].jobTitle
            } else {
                binding.description.text = ""
            }
            // The click handler captures this person's id and is replaced on every bind.
            binding.mapPeopleSearchRow.setOnClickListener {
                try {
                    MapDataConnector.openPersonDetail(activity, person.id)
                } catch (e: IllegalArgumentException) {
                    InfoMessageUtil.showMessage(activity, R.string.timetable_detail_person_not_found)
                }
            }
        }
    }
}
