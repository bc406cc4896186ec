/*
 * Repository implementation that forwards a module intro request to ModuleIntroApi. The result is
 * produced by the getCommunicationResult helper inherited from IBaseRemoteRepository.
 */
package cz.calvalor.pef.smartpef.data.moduleIntro.comunication.repository

import cz.calvalor.pef.smartpef.common.communication.CommunicationResult
import cz.calvalor.pef.smartpef.common.communication.IBaseRemoteRepository
import cz.calvalor.pef.smartpef.data.moduleIntro.comunication.ModuleIntroApi
import cz.calvalor.pef.smartpef.data.moduleIntro.model.ModuleIntroResponse

class ModuleIntroRepositoryImpl(private val api: ModuleIntroApi) : ModuleIntroRepository,
    IBaseRemoteRepository {

    override suspend fun getModuleIntro(
        language: String,
        module: String,
        theme: String
    ): CommunicationResult<ModuleIntroResponse> {
        // The API call is handed to getCommunicationResult inside a lambda rather than called
        // here, and that helper returns the CommunicationResult.
        return getCommunicationResult {
            // Since platform is not passed, the API default "Android" is used.
            api.getModuleIntro(
                language = language,
                module = module,
                theme = theme
            )
        }
    }
}
