/*
 * Forwards each string it receives to changeName, as a (String) -> Unit function object.
 */
package cz.calvalor.pef.smartpef.modules.absolvents.screens.profile.edit

internal class ChangeNameReference(
    private val viewModel: AbsolventsProfileEditViewModel
) : (String) -> Unit {
    override fun invoke(name: String) {
        viewModel.changeName(name)
    }
}
