/*
 * Holds the FAQ date pattern: unpadded day and month, four-digit year, separated by dots.
 */
package cz.calvalor.pef.smartpef.modules.faq.data

object FAQConstants {

    const val DATE_FORMAT = "d. M. yyyy"
}
