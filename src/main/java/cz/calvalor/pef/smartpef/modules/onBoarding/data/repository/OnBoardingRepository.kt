/*
 * Declares three suspend loads for onboarding: the scenario list, one scenario's detail by id and
 * one location by id. Each result comes wrapped in a CommunicationResult, so callers must handle
 * the success and failure cases themselves.
 */
package cz.calvalor.pef.smartpef.modules.onBoarding.data.repository

import cz.calvalor.pef.smartpef.common.communication.CommunicationResult
import cz.calvalor.pef.smartpef.modules.onBoarding.data.model.mobile.LocationMobileResponse
import cz.calvalor.pef.smartpef.modules.onBoarding.data.model.mobile.ScenarioDetailMobileResponse
import cz.calvalor.pef.smartpef.modules.onBoarding.data.model.mobile.ScenarioMobileResponse

interface OnBoardingRepository {

    suspend fun fetchMobileScenarios(): CommunicationResult<List<ScenarioMobileResponse>>
    suspend fun fetchMobileScenarioById(id: Int): CommunicationResult<ScenarioDetailMobileResponse>

    suspend fun fetchMobileLocationById(id: Int): CommunicationResult<LocationMobileResponse>
}
