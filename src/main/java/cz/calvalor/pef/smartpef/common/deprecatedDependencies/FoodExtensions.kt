/*
 * Converts Int flags to Boolean, treating any nonzero value, negatives included, as true; the
 * reverse conversion yields 1 or 0.
 */
package cz.calvalor.pef.smartpef.common.deprecatedDependencies

val Int.toBoolValue
    get() = this != 0

val Boolean.toIntValue
    get() = if (this) 1 else 0
