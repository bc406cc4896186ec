/*
 * Exposes a Firebase Realtime Database query as LiveData that holds its latest DataSnapshot. The
 * value listener is attached only while the LiveData has active observers and is removed when none
 * remain. Snapshots reach value only in that window. Cancellation errors are logged and are not
 * passed to observers.
 */
package cz.calvalor.pef.smartpef.data.database.livedata

import androidx.lifecycle.LiveData

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.Query
import com.google.firebase.database.ValueEventListener

import cz.calvalor.pef.smartpef.common.utils.AppLogger

class FirebaseQueryLiveData : LiveData<DataSnapshot> {
    private val query: Query
    /**
     * One listener instance is kept, so removeEventListener detaches the same object that onActive
     * added.
     */
    private val listener = MyValueEventListener()

    constructor(query: Query) {
        this.query = query
    }

    /**
     * DatabaseReference extends Query, so a reference is stored as the query as it is.
     */
    constructor(ref: DatabaseReference) {
        this.query = ref
    }

    override fun onActive() {
        query.addValueEventListener(listener)
    }

    override fun onInactive() {
        query.removeEventListener(listener)
    }

    private inner class MyValueEventListener : ValueEventListener {
        override fun onDataChange(dataSnapshot: DataSnapshot) {
            value = dataSnapshot
        }

        override fun onCancelled(databaseError: DatabaseError) {
            AppLogger.logError(LOG_TAG, databaseError.message)
        }
    }

    companion object {
        private const val LOG_TAG = "FirebaseQueryLiveData"
    }
}
