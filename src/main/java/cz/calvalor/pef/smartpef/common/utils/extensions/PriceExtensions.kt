package cz.calvalor.pef.smartpef.common.utils.extensions

import java.util.Locale

/**
 * Two decimals with a dot, e.g. 45.5 gives "45.50".
 */
fun Float.toPriceString(): String = String.format(Locale.ROOT, "%.2f", this)
