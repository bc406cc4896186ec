package cz.calvalor.pef.smartpef.common.communication

import android.content.Context
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener

/**
 * Entry to the Realtime Database: the root, a versioned subtree ("v3") and the shared "common"
 * subtree.
 */
class FirebaseServer(private val context: Context) {

    fun getRootDatabaseReference(): DatabaseReference = FirebaseDatabase.getInstance().reference

    fun getRootDatabaseReferenceForVersion(version: String): DatabaseReference =
        getRootDatabaseReference().child(version)

    fun getCommonDatabaseReference(): DatabaseReference = getRootDatabaseReference().child("common")

    companion object {
        /**
         * Tells callback whether the database is connected (its ".info/connected" flag), now and
         * on every change.
         */
        fun isDatabaseConnected(callback: (Boolean) -> Unit) {
            FirebaseDatabase.getInstance().getReference(".info/connected")
                .addValueEventListener(object : ValueEventListener {
                    override fun onDataChange(snapshot: DataSnapshot) {
                        callback(snapshot.getValue(Boolean::class.java) ?: false)
                    }

                    override fun onCancelled(error: DatabaseError) {
                    }
                })
        }
    }
}
