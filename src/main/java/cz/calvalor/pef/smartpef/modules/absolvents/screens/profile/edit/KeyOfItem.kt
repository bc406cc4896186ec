/*
 * Turns a key function for items into a key lookup by index over a fixed list.
 */
package cz.calvalor.pef.smartpef.modules.absolvents.screens.profile.edit

class KeyOfItem(
    private val key: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // An index outside the list throws.
        return key(items[index])
    }
}
