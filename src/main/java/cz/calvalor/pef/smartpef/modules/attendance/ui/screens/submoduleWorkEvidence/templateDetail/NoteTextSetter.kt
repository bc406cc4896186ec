/*
 * Passes each note string to setNoteText, so it fits any (String) -> Unit callback.
 */
package cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleWorkEvidence.templateDetail

class NoteTextSetter(private val viewModel: TemplateDetailViewModel) : (String) -> Unit {
    override fun invoke(noteText: String) {
        viewModel.setNoteText(noteText)
    }
}
