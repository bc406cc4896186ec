/*
 * Turns an item-based content-type function into an index-based one; an index outside items
 * throws.
 */
package cz.calvalor.pef.smartpef.modules.absolvents.screens.search

class SearchBarAbsolventsContentType(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
