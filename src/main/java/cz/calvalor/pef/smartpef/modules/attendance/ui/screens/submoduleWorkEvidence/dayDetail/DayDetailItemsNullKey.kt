package cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleWorkEvidence.dayDetail

// Default key provider for list items: no explicit key.
object DayDetailItemsNullKey : Function1<Any?, Any?> {
    /**
     * Ignores the item, so every item gets the same null key.
     */
    override fun invoke(item: Any?): Any? {
        return null
    }
}
