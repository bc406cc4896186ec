/*
 * Holds one audience entry; selected is mutable and starts false unless set.
 */
package cz.calvalor.pef.smartpef.modules.news.data

data class AudienceResponse(
    val id: Int,
    val iconName: String?,
    val localizedAttributes: HashMap<String, AudienceLocalizedAttributesDTO>,
    var selected: Boolean = false
)
