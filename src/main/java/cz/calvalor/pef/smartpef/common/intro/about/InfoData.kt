/*
 * About node texts, read from the database through a default-valued constructor.
 */
package cz.calvalor.pef.smartpef.common.intro.about

data class InfoData(
    var descriptionHtml: String? = null,
    var descriptionRaw: String? = null,
    var membersSectionSubtitle: String? = null,
    var membersSectionTitle: String? = null
)
