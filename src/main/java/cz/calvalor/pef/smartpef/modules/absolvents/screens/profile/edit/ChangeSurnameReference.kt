/*
 * Forwards each string it receives to changeSurname, as a (String) -> Unit function object.
 */
package cz.calvalor.pef.smartpef.modules.absolvents.screens.profile.edit

internal class ChangeSurnameReference(
    private val viewModel: AbsolventsProfileEditViewModel
) : (String) -> Unit {
    override fun invoke(surname: String) {
        viewModel.changeSurname(surname)
    }
}
