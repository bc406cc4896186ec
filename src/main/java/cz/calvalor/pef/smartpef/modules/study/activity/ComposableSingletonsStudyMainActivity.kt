/*
 * Defines two composable placeholder lambdas, for errors and for exceptions, each rendering
 * EmptyReservationsScreen with true.
 */
package cz.calvalor.pef.smartpef.modules.study.activity

import androidx.compose.runtime.Composable
import cz.calvalor.pef.smartpef.modules.study.compose.EmptyReservationsScreen

internal val errorPlaceholder: @Composable () -> Unit = {
    EmptyReservationsScreen(true)
}

internal val exceptionPlaceholder: @Composable () -> Unit = {
    EmptyReservationsScreen(true)
}
