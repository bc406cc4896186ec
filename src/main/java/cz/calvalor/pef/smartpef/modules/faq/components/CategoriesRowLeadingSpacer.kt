/*
 * Provides a lazy-list item lambda whose only output is empty horizontal space of width
 * AppDimensions.d16.
 */
package cz.calvalor.pef.smartpef.modules.faq.components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import cz.calvalor.pef.smartpef.compose.theme.AppDimensions

/**
 * Typed as a LazyItemScope extension so it can be passed straight in as item content.
 */
internal val categoriesRowLeadingSpacer: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.width(AppDimensions.d16))
}
