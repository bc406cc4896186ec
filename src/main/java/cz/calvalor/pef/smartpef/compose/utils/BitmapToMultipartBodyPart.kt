/*
 * Writes the bitmap as a JPEG at quality 100 into a file in cacheDir and wraps that file as an
 * image/jpeg multipart form part named by name and fileName.
 */
package cz.calvalor.pef.smartpef.compose.utils

import android.graphics.Bitmap
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

fun bitmapToMultipartBodyPart(bitmap: Bitmap, name: String, fileName: String, cacheDir: File): MultipartBody.Part {
    // Any existing file with this name in cacheDir is overwritten.
    val file = File(cacheDir, fileName)
    var outputStream: FileOutputStream? = null
    try {
        outputStream = FileOutputStream(file)
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
    } catch (e: IOException) {
        e.printStackTrace()
    } finally {
        outputStream?.close()
    }

    val requestFile = RequestBody.create("image/jpeg".toMediaTypeOrNull(), file)

    return MultipartBody.Part.createFormData(name, fileName, requestFile)
}
