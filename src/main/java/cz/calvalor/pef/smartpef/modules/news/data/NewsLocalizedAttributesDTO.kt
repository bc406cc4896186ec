/*
 * Holds one localized title and text pair, used as the values of
 * NewsDetailResponse.localizedAttributes.
 */
package cz.calvalor.pef.smartpef.modules.news.data

data class NewsLocalizedAttributesDTO (
    val title: String,
    val text: String
)
