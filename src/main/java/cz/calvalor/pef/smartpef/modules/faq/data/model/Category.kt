/*
 * Mutable category holder whose id defaults to 0 and other fields to null.
 */
package cz.calvalor.pef.smartpef.modules.faq.data.model

data class Category(
    var id: Long = 0L,
    var name: String? = null,
    var iconName: String? = null,
    var serverID: String? = null
)
