/*
 * Forwards each string it receives to changeBirthname, as a (String) -> Unit function object.
 */
package cz.calvalor.pef.smartpef.modules.absolvents.screens.profile.edit

internal class ChangeBirthnameReference (
    private val viewModel: AbsolventsProfileEditViewModel
) : (String) -> Unit {
    override fun invoke(birthname: String) {
        viewModel.changeBirthname(birthname)
    }
}
