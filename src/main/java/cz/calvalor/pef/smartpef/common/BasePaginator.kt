/*
 * Loads pages one after another: each call requests items for the current key, derives the next
 * key from the returned items, and reports data, errors and loading state through the caller's
 * callbacks. The key persists between calls until reset.
 */
package cz.calvalor.pef.smartpef.common

import cz.calvalor.pef.smartpef.common.communication.CommunicationResult

class BasePaginator<Key, Item>(
    private val initialKey: Key,
    private val onLoadUpdate: (Boolean) -> Unit,
    private val onRequest: suspend (nextKey: Key) -> CommunicationResult<List<Item>>,
    private val getNextKey: suspend (List<Item>) -> Key,
    private val onError: suspend (Throwable?) -> Unit,
    private val onSuccess: suspend (items: List<Item>, newKey: Key) -> Unit
) : IPaginator<Key, Item> {

    private var isMakingRequest = false

    private var currentKey = initialKey

    override suspend fun loadNextItems() {
        // A call made while a request is in flight returns at once, without touching the loading
        // state.
        if(isMakingRequest)
            return

        onLoadUpdate(true)
        isMakingRequest = true

        val items = onRequest(currentKey)
        isMakingRequest = false

        when (items) {
            is CommunicationResult.Success -> {
                val data = items.data
                // The next key is computed before onSuccess runs, so onSuccess receives the key
                // for the following page.
                currentKey = getNextKey(data)
                onSuccess(data, currentKey)
                onLoadUpdate(false)
            }

            is CommunicationResult.Error -> {
                // Errors and exceptions leave currentKey unchanged, so the next call requests the
                // same page again.
                onError(Throwable(items.error.message))
                onLoadUpdate(false)
            }

            is CommunicationResult.Exception -> {
                onError(Throwable(items.exception.message))
                onLoadUpdate(false)
            }

        }
    }

    override fun reset() {
        // Only the key returns to its start; the in-flight flag and delivered items stay
        // untouched.
        currentKey = initialKey
    }
}
