package cz.calvalor.pef.smartpef.common.utils

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import java.io.File
import java.io.IOException

object FileUtils {

    @Throws(IOException::class)
    fun copy(source: File, destination: File) {
        source.inputStream().use { input ->
            destination.outputStream().use { output -> input.copyTo(output) }
        }
    }

    /**
     * A file path for the URI: a file URI's own path, or for a content URI a copy of its content
     * in the cache's "picked" folder. Null when there is nothing to read.
     */
    fun getRealPath(context: Context, uri: Uri?): String? {
        if (uri == null) return null
        if (uri.scheme == ContentResolver.SCHEME_FILE) return uri.path

        val directory = File(context.cacheDir, "picked")
        directory.mkdirs()
        val name = getDisplayName(context, uri)?.let { File(it).name }?.takeIf { it.isNotEmpty() && it != "." && it != ".." }
        val file = File(directory, name ?: "image_${System.currentTimeMillis()}.jpg")
        return try {
            val input = context.contentResolver.openInputStream(uri) ?: return null
            input.use { stream -> file.outputStream().use { stream.copyTo(it) } }
            file.path
        } catch (e: IOException) {
            AppLogger.logError("FileUtils", e.message)
            null
        }
    }

    private fun getDisplayName(context: Context, uri: Uri): String? =
        context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) cursor.getString(0) else null
        }
}
