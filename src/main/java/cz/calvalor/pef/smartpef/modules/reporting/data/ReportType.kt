/*
 * Defines the three report categories, each with its menu message, display name, backend type
 * string, icon and numeric id. It also turns backend strings or ids back into those resources.
 * Lookups by id or backend type fall back to Problem when nothing matches, so an unknown server
 * value still shows something. The chip helpers turn a report state string into chip text and
 * colors. The two color helpers read AppTheme, so they can only be called from composition.
 */
package cz.calvalor.pef.smartpef.modules.reporting.data

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.theme.AppTheme
import cz.calvalor.pef.smartpef.modules.reporting.data.enums.ReportEventStates
import cz.calvalor.pef.smartpef.modules.reporting.data.enums.ReportEventTypes

/**
 * The ids 0 to 2 should stay unique, because fromId returns the first entry whose id matches.
 */
enum class ReportType(
    val typeButtonMessage: Int,
    val typeName: Int,
    val backendType: String,
    val iconId: Int,
    val id: Int
) {

    Problem(
        R.string.reporting_new_problem_menu_message,
        R.string.reporting_type_name_problem,
        ReportEventTypes.ProblemType.type,
        R.drawable.ic_error_filled,
        0
    ),
    Question(
        R.string.reporting_new_question_menu_message,
        R.string.reporting_type_name_question,
        ReportEventTypes.QuestionType.type,
        R.drawable.ic_question,
        1
    ),
    Idea(
        R.string.reporting_new_idea_menu_message,
        R.string.reporting_type_name_idea,
        ReportEventTypes.IdeaType.type,
        R.drawable.ic_idea,
        2
    );

    companion object {
        /**
         * Scans the entries in declaration order. For example, fromId(2) returns Idea, while
         * fromId(7) matches nothing and returns Problem.
         */
        fun fromId(id: Int): ReportType {
            entries.forEach {
                if (it.id == id) {
                    return it
                }
            }
            return Problem
        }

        /**
         * Compares strings exactly, so a backend value that differs only in case falls back to
         * Problem's icon.
         */
        fun getIconByBackendType(backendType: String): Int {
            return entries.firstOrNull { it.backendType == backendType }?.iconId ?: Problem.iconId
        }

        fun getTypeTextByBackendType(backendType: String): Int {
            return entries.firstOrNull { it.backendType == backendType }?.typeName ?: Problem.typeName
        }

        /**
         * Any state other than pending, inProgress or rejected gets the solved text, including
         * unknown strings.
         */
        fun getReportStateChipTextByState(state: String): Int {
            return when (state) {
                ReportEventStates.PendingState.state -> R.string.report_chip_state_pending
                ReportEventStates.InProgressState.state -> R.string.report_chip_state_in_progress
                ReportEventStates.RejectedState.state -> R.string.report_chip_state_rejected
                else -> R.string.report_chip_state_solved
            }
        }

        @Composable
        fun getReportStateChipTextColorByState(state: String): Color {
            return when (state) {
                ReportEventStates.PendingState.state -> AppTheme.colors.textNormal
                ReportEventStates.InProgressState.state -> AppTheme.colors.textNormal
                ReportEventStates.RejectedState.state -> AppTheme.colors.textAccentWhite
                else -> AppTheme.colors.textAccentWhite
            }
        }

        @Composable
        fun getReportStateChipBackgroundColorByState(state: String): Color {
            return when (state) {
                ReportEventStates.PendingState.state -> AppTheme.colors.backgroundInput
                ReportEventStates.InProgressState.state -> AppTheme.colors.backgroundInput
                ReportEventStates.RejectedState.state -> AppTheme.colors.backgroundAccentDestructive
                else -> AppTheme.colors.backgroundAccentPrimary
            }
        }
    }
}
