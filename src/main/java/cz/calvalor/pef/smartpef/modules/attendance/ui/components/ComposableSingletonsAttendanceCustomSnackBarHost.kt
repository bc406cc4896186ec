/*
 * Declares two internal composable lambdas with empty bodies, so invoking either draws nothing.
 */
package cz.calvalor.pef.smartpef.modules.attendance.ui.components

import androidx.compose.runtime.Composable

// Static composable lambdas
internal val lambda1: @Composable () -> Unit = {}
internal val lambda2: @Composable () -> Unit = {}
