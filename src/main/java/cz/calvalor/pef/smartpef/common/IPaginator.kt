/*
 * Contract for paging: load the next page, or reset to the start.
 */
package cz.calvalor.pef.smartpef.common

interface IPaginator <Key, Item> {

    suspend fun loadNextItems()

    fun reset()
}
