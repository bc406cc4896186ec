/*
 * List entry that may carry an item, a header text and a header id.
 */
package cz.calvalor.pef.smartpef.architecture.list

open class HeaderListItem<T>(
    var item: T? = null,
    var headerText: String? = null,
    var headerIdentification: Int? = null)
