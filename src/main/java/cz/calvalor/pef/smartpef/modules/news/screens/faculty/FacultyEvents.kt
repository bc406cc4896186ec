/*
 * Navigation signals FacultyViewModel emits: continue to the parts step or return.
 */
package cz.calvalor.pef.smartpef.modules.news.screens.faculty

import cz.calvalor.pef.smartpef.compose.base.Events

sealed class FacultyEvents : Events {

    object NavigateToParts : FacultyEvents()

    object NavigateBack : FacultyEvents()
}
