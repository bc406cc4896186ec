package cz.calvalor.pef.smartpef.modules.study.constants

/**
 * The limit is in minutes; convert it before comparing with millisecond timestamps.
 */
object TimeConstants {

	/**
	 * Constant used in reservation cancellation as limit from
	 *  which it is possible to cancel it.
	 */
	val CANCELATION_TIME_LIMIT_MINUTES = 30
}
