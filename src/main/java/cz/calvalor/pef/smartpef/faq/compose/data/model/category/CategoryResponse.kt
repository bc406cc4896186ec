/*
 * Describes one category without its questions, holding created and lastUpdate as Long values and
 * its localized attributes in a string-keyed map.
 */
package cz.calvalor.pef.smartpef.faq.compose.data.model.category

import cz.calvalor.pef.smartpef.modules.faq.data.model.category.CategoryLocalizedAttributes

data class CategoryResponse(
    var created: Long,
    var iconName: String,
    var id: Long,
    var lastUpdate: Long,
    var localizedAttributes: HashMap<String, CategoryLocalizedAttributes>,
    var notificationEnabledByDefault: Boolean
)
