/*
 * Represents a remote call's outcome: decoded data, a server error with code and message, or a
 * thrown exception.
 */
package cz.calvalor.pef.smartpef.common.communication

sealed class CommunicationResult<out T>{
    class Success<T : Any>(
        val data: T
    ) :CommunicationResult<T>()

    class Error(
        val error: CommunicationError
    ): CommunicationResult<Nothing>()

    class Exception(
        val exception: Throwable
    ):CommunicationResult<Nothing>()



}
