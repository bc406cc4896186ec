@file:JvmName("StudyDestinationsKt")

package cz.calvalor.pef.smartpef.modules.compose_study.navigation

import android.net.Uri

fun String.encodeForRoute(): String {
    // Percent encoding, which the route's argument decoding undoes: a space becomes %20 and '&'
    // becomes %26.
    return Uri.encode(this)
}
