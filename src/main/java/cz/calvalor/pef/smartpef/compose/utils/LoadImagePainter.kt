/*
 * Builds a Coil request for the URL with crossfade on and optional placeholder and error
 * drawables, then returns a painter that Compose remembers across recompositions.
 */
package cz.calvalor.pef.smartpef.compose.utils

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import coil.compose.AsyncImagePainter
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest

@Composable
fun loadImagePainter(
    url: String,
    placeholderRes: Int? = null,
    errorRes: Int? = null
): AsyncImagePainter {
    val context = LocalContext.current
    val imagePainter = ImageRequest
        .Builder(context)
        .data(url)
        .apply {
            // A null resource id leaves the request without that drawable.
            placeholderRes?.let { placeholder(it) }
            crossfade(true)
            errorRes?.let { error(it) }
        }
        .build()
    return rememberAsyncImagePainter(imagePainter)
}
