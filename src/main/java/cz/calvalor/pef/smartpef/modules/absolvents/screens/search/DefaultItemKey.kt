package cz.calvalor.pef.smartpef.modules.absolvents.screens.search

// Default content type for lazy list items: none for every item.
object DefaultItemKey : Function1<Any?, Any?> {
    /**
     * Ignores the item, so every item gets the same null value.
     */
    override fun invoke(item: Any?): Any? {
        return null
    }
}
