package cz.calvalor.pef.smartpef.common.communication

import android.content.Context
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase

/**
 * Entry to the Realtime Database: the root, a versioned subtree ("v3") and the shared "common"
 * subtree.
 */
class FirebaseServer(private val context: Context) {

    fun getRootDatabaseReference(): DatabaseReference = FirebaseDatabase.getInstance().reference

    fun getRootDatabaseReferenceForVersion(version: String): DatabaseReference =
        getRootDatabaseReference().child(version)

    fun getCommonDatabaseReference(): DatabaseReference = getRootDatabaseReference().child("common")
}
