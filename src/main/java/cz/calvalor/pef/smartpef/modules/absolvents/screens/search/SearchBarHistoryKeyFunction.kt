/*
 * Maps an index to its item's key using the given key function; invalid indexes throw.
 */
package cz.calvalor.pef.smartpef.modules.absolvents.screens.search

class SearchBarHistoryKeyFunction(
    private val key: (Any?) -> Any,
    private val items: List<Any?>,
) : Function1<Int, Any> {
    override fun invoke(index: Int): Any {
        return key(items[index])
    }
}
