/*
 * Carries a failed call's HTTP status code and optional error text.
 */
package cz.calvalor.pef.smartpef.common.communication

data class CommunicationError(val code:Int, val message:String?)
