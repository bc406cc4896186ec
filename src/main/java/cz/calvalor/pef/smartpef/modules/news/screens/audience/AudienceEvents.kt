/*
 * One-time navigation signals from the audience screen: go back, or go on to the news.
 */
package cz.calvalor.pef.smartpef.modules.news.screens.audience

import cz.calvalor.pef.smartpef.compose.base.Events

sealed class AudienceEvents : Events {
    object NavigateBack : AudienceEvents()
    object NavigateToNews : AudienceEvents()
}
