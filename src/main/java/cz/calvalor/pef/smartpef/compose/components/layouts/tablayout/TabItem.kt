/*
 * Describes a tab whose title is a resource id plus an optional plain string.
 */
package cz.calvalor.pef.smartpef.compose.components.layouts.tablayout

interface TabItem {
    var title: Int
    var stringTitle: String?
}
