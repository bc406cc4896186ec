/*
 * The user actions of the audience selection screen, which AudienceViewModel handles: taps,
 * refresh, select-all and navigation.
 */
package cz.calvalor.pef.smartpef.modules.news.screens.audience

import cz.calvalor.pef.smartpef.modules.news.data.AudienceResponse

interface AudienceActions {
    fun onRefresh()
    fun onBack()
    fun onAudience(audience: AudienceResponse)
    fun onAllAudiences(checked: Boolean)
    fun onFinishButton()
}
