/*
 * Callbacks from the faculty selection screen; FacultyViewModel implements them with state changes
 * and navigation events.
 */
package cz.calvalor.pef.smartpef.modules.news.screens.faculty

import cz.calvalor.pef.smartpef.modules.news.data.FacultyResponse

interface FacultyActions {
    fun onRefresh()

    fun onBack()

    fun onFaculty(faculty: FacultyResponse)

    fun onAllFaculties(checked: Boolean)

    fun onNextButton()
}
