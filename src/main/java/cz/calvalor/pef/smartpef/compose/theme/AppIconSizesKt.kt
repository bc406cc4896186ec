/*
 * Supplies default AppIconSizes to composables, 8, 16, 24 and 32 dp, unless a provider overrides
 * them.
 */
@file:JvmName("AppIconSizesKt")

package cz.calvalor.pef.smartpef.compose.theme

import androidx.compose.runtime.staticCompositionLocalOf

val LocalIconSizes = staticCompositionLocalOf { AppIconSizes() }
