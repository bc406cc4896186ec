/*
 * Screen states for a module intro: loading, showing a fetched intro, hidden, or failed to load.
 */
package cz.calvalor.pef.smartpef.data.moduleIntro

import cz.calvalor.pef.smartpef.data.moduleIntro.model.ModuleIntroResponse

sealed class ModuleIntroState {
    object Loading : ModuleIntroState()
    data class ShowIntro(val intro: ModuleIntroResponse) : ModuleIntroState()
    object Hidden : ModuleIntroState()
    object Error : ModuleIntroState()
}
