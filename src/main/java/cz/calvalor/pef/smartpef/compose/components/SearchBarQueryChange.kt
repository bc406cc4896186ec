/*
 * Singleton query-change callback that ignores every query string it receives.
 */
package cz.calvalor.pef.smartpef.compose.components

internal object SearchBarQueryChange : (String) -> Unit {
    override fun invoke(query: String) = Unit
}
