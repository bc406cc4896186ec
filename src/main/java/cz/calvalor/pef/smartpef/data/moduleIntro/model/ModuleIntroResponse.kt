/*
 * Gson model of an intro response: request attributes plus its pages.
 */
package cz.calvalor.pef.smartpef.data.moduleIntro.model

data class ModuleIntroResponse(
    val id: Int,
    val module: String,
    val theme: String,
    val language: String,
    val platform: String,
    val pages: List<ModuleIntroPage>
)
