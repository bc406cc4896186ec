@file:JvmName("StudyDestinationsKt")

package cz.calvalor.pef.smartpef.modules.compose_study.navigation

import java.net.URLEncoder

fun String.encodeForRoute(): String {
    // Uses form encoding: a space becomes '+' and '&' becomes %26.
    return URLEncoder.encode(this, "UTF-8")
}
