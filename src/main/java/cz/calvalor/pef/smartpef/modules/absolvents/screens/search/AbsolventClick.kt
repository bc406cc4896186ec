/*
 * Wraps one profile and its click callback as a no-argument function that passes that profile to
 * the callback.
 */
package cz.calvalor.pef.smartpef.modules.absolvents.screens.search

import cz.calvalor.pef.smartpef.modules.absolvents.data.domain.AbsolventProfile

internal class AbsolventClick(
    private val onAbsolventClick: (AbsolventProfile) -> Unit,
    private val absolvent: AbsolventProfile
) : Function0<Unit> {
    override fun invoke() {
        onAbsolventClick(absolvent)
    }
}
