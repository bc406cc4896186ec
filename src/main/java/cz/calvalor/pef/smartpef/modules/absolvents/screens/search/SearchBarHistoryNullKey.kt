package cz.calvalor.pef.smartpef.modules.absolvents.screens.search

/**
 * Key function that ignores its argument and always returns null.
 */
object SearchBarHistoryNullKey : Function1<Any?, Void?> {
    override fun invoke(item: Any?): Void? = null
}
