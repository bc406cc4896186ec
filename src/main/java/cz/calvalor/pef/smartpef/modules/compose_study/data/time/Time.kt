/*
 * Holds a time of day as hour, minute and second strings plus integer nano.
 */
package cz.calvalor.pef.smartpef.modules.compose_study.data.time

data class Time(
    val hour: String,
    val minute: String,
    val nano: Int,
    val second: String
)
