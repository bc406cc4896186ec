/*
 * Maps vacation request states, identified by the string ids "1" to "5", to display-name resources
 * and theme colors. The companion functions take the raw id string and pick the name, background
 * and text color. The color lookups read AppTheme, so they must be called from composable code.
 */
package cz.calvalor.pef.smartpef.modules.attendance.data.local

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.theme.AppTheme

enum class VacationStateEnum(val stateId: String, val stateName: Int) {
    Submitted("1", R.string.attendance_vacation_state_submitted),
    CancelledByEmployee("2", R.string.attendance_vacation_state_cancelled_by_employee),
    ApprovedBySupervisor("3", R.string.attendance_vacation_state_approved_by_supervisor),
    RejectedBySupervisor("4", R.string.attendance_vacation_state_rejected_by_supervisor),
    CancelledBySupervisor("5", R.string.attendance_vacation_state_cancelled_by_supervisor);
    companion object{
        /**
         * Any id other than "1" to "4", including an empty or unknown one, falls to
         * CancelledBySupervisor's name, so "7" shows the supervisor-cancelled label.
         */
        fun getVacationStateName(state: String): Int{
            return when(state){
                "1"->{Submitted.stateName}
                "2"->{CancelledByEmployee.stateName}
                "3"->{ApprovedBySupervisor.stateName}
                "4"->{RejectedBySupervisor.stateName}
                else->{CancelledBySupervisor.stateName}
            }
        }
        @Composable
        fun getBackgroundColor(state: String): Color{
            // Only a submitted request ("1") gets the input background. Approved ("3") gets the
            // primary accent, and every other id, unknown ones included, gets the destructive
            // accent.
            return when(state){
                "1"->{AppTheme.colors.backgroundInput}
                "2"->{AppTheme.colors.backgroundAccentDestructive}
                "3"->{AppTheme.colors.backgroundAccentPrimary}
                "4"->{AppTheme.colors.backgroundAccentDestructive}
                else->{AppTheme.colors.backgroundAccentDestructive}
            }
        }

        @Composable
        fun getTextColor(state: String): Color{
            // Submitted requests use normal text, and every other id uses white text over its
            // accent background.
            return when(state){
                "1"->{AppTheme.colors.textNormal}
                "2"->{AppTheme.colors.textAccentWhite}
                "3"->{AppTheme.colors.textAccentWhite}
                "4"->{AppTheme.colors.textAccentWhite}
                else->{AppTheme.colors.textAccentWhite}
            }
        }
    }
}
