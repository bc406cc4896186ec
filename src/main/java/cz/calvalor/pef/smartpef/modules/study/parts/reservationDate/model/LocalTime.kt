/*
 * Holds hour, minute, second and nano values, each nullable and mutable.
 */
package cz.calvalor.pef.smartpef.modules.study.parts.reservationDate.model

data class LocalTime(
    var hour: Int?,
    var minute: Int?,
    var nano: Int?,
    var second: Int?
)
