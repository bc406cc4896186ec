package cz.calvalor.pef.smartpef.compose.components.layouts.newTabLayout

import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

//region Remove Divider
val customTabsDivider = @Composable { Divider(color = Color.Transparent) }
//endregion
