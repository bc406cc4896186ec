/*
 * Key function that returns null for every item, whatever it is.
 */
package cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleWorkEvidence.listOfMonth

object NullItemKey : (Any?) -> Nothing? {
    override operator fun invoke(item: Any?): Nothing? = null
}
