package cz.calvalor.pef.smartpef.common.intro.about.components

import android.net.Uri

import cz.calvalor.pef.smartpef.common.communication.callbacks.FirebaseCallbackForList
import cz.calvalor.pef.smartpef.common.communication.callbacks.FirebaseCallbackForObject
import cz.calvalor.pef.smartpef.common.intro.about.InfoData
import cz.calvalor.pef.smartpef.common.intro.about.Person

/**
 * Reads the about node, its members and member images; results arrive asynchronously through
 * callbacks.
 */
interface AboutRemoteRepository : AboutFirebaseRepository {

    /**
     * Reads the [InfoData] of the about node from the Firebase Realtime Database
     * and passes it to the [FirebaseCallbackForObject].
     *
     * @param fireBaseCallback Interface with callback for response.
     */
    public fun initializeInfoDataFromServer( fireBaseCallback: FirebaseCallbackForObject<InfoData>)
    /**
     * Reads about/members and passes all mappable children as one list.
     */
    public fun initializePersonDataFromServer( fireBaseCallback: FirebaseCallbackForList<Person>)
    /**
     * Resolves the download URL of the member's image in storage.
     */
    public fun initializePersonImageFromServer(person: Person, fireBaseCallback:FirebaseCallbackForObject<Uri>)
}
