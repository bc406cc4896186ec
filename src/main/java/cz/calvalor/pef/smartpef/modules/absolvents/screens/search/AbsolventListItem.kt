package cz.calvalor.pef.smartpef.modules.absolvents.screens.search

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import cz.calvalor.pef.smartpef.modules.absolvents.data.domain.AbsolventProfile
import cz.calvalor.pef.smartpef.modules.absolvents.database.entities.SearchedAbsolvent

/**
 * A search result row; the card is built by SearchBarAbsolventsItem.
 */
@Composable
fun LazyItemScope.AbsolventListItem(
    absolvent: AbsolventProfile,
    onAbsolventClick: (AbsolventProfile) -> Unit
) {
    SearchBarAbsolventsItem(listOf(absolvent), onAbsolventClick)(this, 0)
}

/**
 * A row of the search history; the card is built by SearchBarHistoryItem.
 */
@Composable
fun LazyItemScope.SearchedAbsolventListItem(
    absolvent: SearchedAbsolvent,
    onAbsolventClick: (SearchedAbsolvent) -> Unit
) {
    SearchBarHistoryItem(listOf(absolvent), onAbsolventClick)(this, 0)
}
