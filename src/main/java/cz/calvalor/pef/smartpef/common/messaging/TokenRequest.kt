/*
 * Request body for both token posts, wrapping the device token.
 */
package cz.calvalor.pef.smartpef.common.messaging

class TokenRequest (val firebaseToken: String)
