/*
 * Group names that the preview annotations use to sort their previews.
 */
package cz.calvalor.pef.smartpef.compose.utils

const val COMPONENT_GROUP = "COMPONENT_GROUP"
const val SCREEN_GROUP = "SCREEN_GROUP"
