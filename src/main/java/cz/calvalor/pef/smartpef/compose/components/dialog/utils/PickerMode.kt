/*
 * Three picker modes: calendar, month-year and time.
 */
package cz.calvalor.pef.smartpef.compose.components.dialog.utils

enum class PickerMode { CALENDAR, MONTH_YEAR, TIME }
