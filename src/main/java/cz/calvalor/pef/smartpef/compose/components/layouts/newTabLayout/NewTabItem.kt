/*
 * Holds a tab's title as a string resource id for CustomTabs.
 */
package cz.calvalor.pef.smartpef.compose.components.layouts.newTabLayout

data class NewTabItem(val title: Int)
