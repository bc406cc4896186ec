package cz.calvalor.pef.smartpef.modules.attendance.utils

import cz.calvalor.pef.smartpef.common.communication.CommunicationResult

/**
 * Only Success data is transformed; Error and Exception pass through as the same instance.
 */
fun <T, R : Any> CommunicationResult<out T>.map(transform: (T) -> R): CommunicationResult<R> {
    return when (this) {
        is CommunicationResult.Success -> CommunicationResult.Success(transform(data))
        is CommunicationResult.Error -> this
        is CommunicationResult.Exception -> this
    }
}
