/*
 * Declares the timetable feature's navigation contract on top of INavigationRouter, with one
 * method per timetable screen. Each method's parameters match the placeholders of the
 * corresponding route template.
 */
package cz.calvalor.pef.smartpef.timetable.compose.navigation.routers

import cz.calvalor.pef.smartpef.compose.navigation.INavigationRouter

interface ITimetableNavigationRouter : INavigationRouter {
    fun navigateToDownloadWasSuccessful()
    fun navigateToTimetableDownload()
    fun navigateToTimetableIntro()
    /**
     * isEdit defaults to false here and in the two methods below.
     */
    fun navigateToTimetableUid(isEdit: Boolean = false)
    fun navigateToTimetableFirstChoice(isEdit: Boolean = false)
    fun navigateToTimetableFaculties(isEdit: Boolean = false)
    fun navigateToTimetableList()
    /**
     * With no arguments, eventId is -1 and originDestination is null.
     */
    fun navigateToTimetableEventCreation(
        eventId: Long = -1,
        originDestination: String? = null
    )
    fun navigateToSelectEventUniversity()
    fun navigateToSelectEventPlace(
        universityId: Long
    )
    fun navigateToTimetableEventDetail(
        eventId: Long
    )
    fun navigateToSelectPeople()
    fun navigateToTimetableMain()
}
