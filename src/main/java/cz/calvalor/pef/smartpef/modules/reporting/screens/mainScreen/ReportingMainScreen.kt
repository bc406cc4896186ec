package cz.calvalor.pef.smartpef.modules.reporting.screens.mainScreen

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.compose.theme.AppTheme

internal val lambda1 = 
        @Composable {
            // With a null content description, accessibility services skip this icon.
            Icon(
                painterResource(R.drawable.fab_add),
                contentDescription = null,
                tint = AppTheme.colors.iconAccentWhite
            )
        }

/**
 * Renders nothing, for a slot that requires a composable.
 */
internal val lambda2 = 
                @Composable { }

/**
 * The LazyItemScope receiver means this can only be used as lazy list item content, where it adds
 * a fixed-height gap.
 */
internal val lambda3: @Composable LazyItemScope.() -> Unit = 
                            { // <-- This is your spacer
                                Spacer(modifier = Modifier.height(AppDimensions.d64))
                            }
