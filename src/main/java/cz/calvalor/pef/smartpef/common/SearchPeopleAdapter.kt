/*
 * Binds people to rows that show the name as "surname firstName", or fullName when either part is
 * missing. A single-letter header is shown on the first row bound for each uppercase surname
 * initial, tracked in the letters map. The activity owns and mutates the people list, then calls
 * clearLettersAndNotify or notifyItemRangeInserted. Tapping a row passes its Person to the
 * listener.
 */
package cz.calvalor.pef.smartpef.common

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.architecture.adapter.BaseRecyclerViewAdapter
import cz.calvalor.pef.smartpef.architecture.viewholder.BaseViewHolder
import cz.calvalor.pef.smartpef.modules.map.model.Person

class SearchPeopleAdapter(private val people: MutableList<Person>, private val listener: PeopleSearchResultOnClickListener) :
    BaseRecyclerViewAdapter<Person>() {

    // first adapter position of each initial letter, used to show the letter header only once
    private val letters = HashMap<String, Int>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.map_row_department_members_list, parent, false)
        return PersonViewHolder(view)
    }

    override fun getItemCount(): Int {
        return people.size
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val person = people[position]
        val personHolder = holder as PersonViewHolder
        person.let {
            val firstName = it.firstName
            val lastName = it.surname
            var letterAt = ""

            if (!(firstName.isNullOrEmpty()) && !(lastName.isNullOrEmpty())) {
                personHolder.name.text = "${it.surname} ${it.firstName}"
                // The initial is the first character after trimming spaces and control characters,
                // so leading whitespace does not become a header.
                letterAt = "${it.surname.trim { c -> c <= ' ' }[0]}".toString()

                // Only the first position bound for a letter is recorded, so later rows with the
                // same initial show no header.
                if (!letters.containsKey(letterAt.uppercase())) {
                    letters[letterAt.uppercase()] = position
                }
            } else if (!it.fullName.isNullOrEmpty()) {
                personHolder.name.text = it.fullName
                letterAt = "${it.fullName.trim { c -> c <= ' ' }[0]}".toString()
            } else {
                personHolder.name.text = ""
            }

            // An empty letterAt finds no entry, so rows without any name never get a header.
            val index = letters[letterAt.uppercase()]
            if (index != null && index == position) {
                personHolder.letterHeader.visibility = View.VISIBLE
                personHolder.letterHeader.text = letterAt.uppercase()
            } else {
                // INVISIBLE rather than GONE keeps the header's space, so names stay aligned
                // whether or not a header is shown.
                personHolder.letterHeader.visibility = View.INVISIBLE
            }

            personHolder.itemView.setOnClickListener { _ ->
                listener.onSearchResultClick(it)
            }
        }
    }

    /**
     * Called for each new result set so header positions are recomputed from the new order when
     * rows are bound again.
     */
    fun clearLettersAndNotify() {
        letters.clear()
        notifyDataSetChanged()
    }

    private inner class PersonViewHolder(view: View) : BaseViewHolder(view) {
        internal val name: TextView = view.findViewById(R.id.personName)
        internal val letterHeader: TextView = view.findViewById(R.id.letterHeader)
    }
}
