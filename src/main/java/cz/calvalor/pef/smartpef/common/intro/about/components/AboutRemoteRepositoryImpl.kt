/*
 * Loads the about screen's data from Firebase: the about node and its members list from the
 * Realtime Database, and each member's photo download URL from Cloud Storage. Each database read
 * registers a ValueEventListener that detaches itself after its first snapshot, making it a
 * one-shot read; removeListener can detach it earlier. Results and errors go to the caller's
 * callbacks, and errors are also logged.
 */
package cz.calvalor.pef.smartpef.common.intro.about.components

import android.content.Context
import android.net.Uri

import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.ValueEventListener
import com.google.firebase.storage.FirebaseStorage

import cz.calvalor.pef.smartpef.common.communication.FirebaseServer
import cz.calvalor.pef.smartpef.common.communication.callbacks.FirebaseCallbackForList
import cz.calvalor.pef.smartpef.common.communication.callbacks.FirebaseCallbackForObject
import cz.calvalor.pef.smartpef.common.intro.about.InfoData
import cz.calvalor.pef.smartpef.common.intro.about.Person
import cz.calvalor.pef.smartpef.common.utils.AppLogger

class AboutRemoteRepositoryImpl(private val app: Context):AboutRemoteRepository {

    private val TAG = "AboutRemoteRepositoryImpl"
    private val firebase = FirebaseServer(app)
    private val firestore = FirebaseStorage.getInstance()
    /**
     * Path segments shared by the database reads and the storage lookup: the about node and its
     * members child.
     */
    companion object {
        const val aboutReference = "about"
        const val membersReference = "members"
    }
    /**
     * Each listener is kept with its reference so it can detach itself and removeListener can
     * detach it; a listener field is assigned only after its reference.
     */
    private var personListener: ValueEventListener? = null
    private lateinit var personReference: DatabaseReference
    private var infoListener: ValueEventListener? = null
    private lateinit var infoReference:DatabaseReference

    override fun initializePersonDataFromServer(fireBaseCallback: FirebaseCallbackForList<Person>) {
        //Reference to the about/members node
        personReference = firebase.getRootDatabaseReference()
            .child(aboutReference)
            .child(membersReference)


        // Keeps the local cache of about/members synced with the server even when no listener is
        // attached.
        personReference.keepSynced(true)
        personListener = (object: ValueEventListener {
            override fun onDataChange(dataSnapshot: DataSnapshot) {

                //Collect the members from the Realtime Database, then stop listening
                val items = ArrayList<Person>()

                // Children that map to null are skipped, so three children with one null value
                // yield two persons.
                dataSnapshot.children.forEach { childSnapshot ->
                    childSnapshot.getValue(Person::class.java)?.let {
                        items.add(it)
                    }
                }
                // Fires even for an empty list, then removes the listener so later changes do not
                // call the callback again.
                fireBaseCallback.onSuccess(items)
                personReference.removeEventListener(personListener!!)
            }

            override fun onCancelled(databaseError: DatabaseError) {
                fireBaseCallback.onError(databaseError.toException())
                AppLogger.logInfo(TAG,databaseError.toString())
            }
        })

        personReference.addValueEventListener(personListener!!)
    }

    override fun initializeInfoDataFromServer(fireBaseCallback: FirebaseCallbackForObject<InfoData>) {
        //Reference to the about node
        infoReference = firebase.getRootDatabaseReference()
            .child(aboutReference)


        infoReference.keepSynced(true)
        infoListener = (object: ValueEventListener {
            override fun onDataChange(dataSnapshot: DataSnapshot) {

                //Read the info data from the Realtime Database, then stop listening

                dataSnapshot.getValue(InfoData::class.java)?.let {
                    // If the about node maps to null, no callback is called, though the listener
                    // is still removed.
                    fireBaseCallback.onSingleSuccess(it)
                }
                infoReference.removeEventListener(infoListener!!)
            }

            override fun onCancelled(databaseError: DatabaseError) {
                fireBaseCallback.onError(databaseError.toException())
                AppLogger.logInfo(TAG,databaseError.toString())
            }
        })

        infoReference.addValueEventListener(infoListener!!)
    }

    override fun initializePersonImageFromServer(person: Person, fireBaseCallback: FirebaseCallbackForObject<Uri>) {
        // Builds about/members/<imageName>.jpg; a null imageName becomes null.jpg through string
        // templating.
        val url: Task<Uri> = firestore.getReference()
            .child(aboutReference)
            .child(membersReference)
            .child("${person.imageName}.jpg")
            .getDownloadUrl()
        url.addOnSuccessListener(OnSuccessListener<Uri?> {
            fireBaseCallback.onSingleSuccess(it!!)
        })
        // On failure the error goes to the callback and is logged.
        url.addOnFailureListener {
            fireBaseCallback.onError(it)
            AppLogger.logError(TAG, it.message)
        }
    }

    /**
     * Removes only listeners that were created; a non-null listener field means its lateinit
     * reference is already set, because the reference is assigned first.
     */
    override fun removeListener() {
        personListener?.let { personReference.removeEventListener(it) }
        infoListener?.let { infoReference.removeEventListener(it) }
    }

}
