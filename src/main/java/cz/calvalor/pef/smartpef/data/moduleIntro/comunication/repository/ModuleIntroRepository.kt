/*
 * Contract the app uses to fetch module intro content as a CommunicationResult. Callers choose
 * language, module and theme, but not platform.
 */
package cz.calvalor.pef.smartpef.data.moduleIntro.comunication.repository

import cz.calvalor.pef.smartpef.common.communication.CommunicationResult
import cz.calvalor.pef.smartpef.data.moduleIntro.model.ModuleIntroResponse

interface ModuleIntroRepository {
    suspend fun getModuleIntro(
        language: String,
        module: String,
        theme: String
    ): CommunicationResult<ModuleIntroResponse>
}
