/*
 * Callback for a tap on one person in a people search result.
 */
package cz.calvalor.pef.smartpef.common

import cz.calvalor.pef.smartpef.modules.map.model.Person

interface PeopleSearchResultOnClickListener {
    fun onSearchResultClick(person: Person)
}
