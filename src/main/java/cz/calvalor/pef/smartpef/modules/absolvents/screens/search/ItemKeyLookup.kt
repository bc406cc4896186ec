package cz.calvalor.pef.smartpef.modules.absolvents.screens.search

// Maps a lazy list index to the key of the item at that index.
class ItemKeyLookup(
    private val key: Function1<Any?, Any>,
    private val items: List<Any?>
) : Function1<Int, Any> {
    /**
     * The index must lie within items, and one outside that range throws.
     */
    override fun invoke(index: Int): Any {
        return key(items[index])
    }
}
