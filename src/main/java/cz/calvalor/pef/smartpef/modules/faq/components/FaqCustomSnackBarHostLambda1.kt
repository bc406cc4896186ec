package cz.calvalor.pef.smartpef.modules.faq.components

import androidx.compose.runtime.Composable

// Composable content that draws nothing
internal val FaqCustomSnackBarHostLambda1: @Composable () -> Unit = {
}
