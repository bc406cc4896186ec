/*
 * Success callback taking a pair; Person and Uri are type parameters, not model classes.
 */
package cz.calvalor.pef.smartpef.common.intro.about.callbacks

import cz.calvalor.pef.smartpef.common.communication.callbacks.FirebaseCallback

import kotlin.Pair

interface AboutFirebaseStorageCallback<Person, Uri>: FirebaseCallback {
    fun onSucces(PersonAndUri:Pair<Person, Uri>)
}
