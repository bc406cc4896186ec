/*
 * Provides AppDimensions to composables; being static, providing a different value recomposes the
 * whole provided subtree.
 */
@file:JvmName("AppDimensionsKt")

package cz.calvalor.pef.smartpef.compose.theme

import androidx.compose.runtime.staticCompositionLocalOf

val LocalDimensions = staticCompositionLocalOf { AppDimensions }
