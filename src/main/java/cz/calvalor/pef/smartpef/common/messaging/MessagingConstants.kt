/*
 * Holds shared string keys and a realtime identifier for messaging.
 */
package cz.calvalor.pef.smartpef.common.messaging

object MessagingConstants {
    val NEW_MESSAGE = "new_message"
    val NEW_NEWS = "new_news"
    val FCMConstant = "cz.calvalor.pef.smartpef.REALTIME"
}
