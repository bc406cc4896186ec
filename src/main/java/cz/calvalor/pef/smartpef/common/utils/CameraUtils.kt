package cz.calvalor.pef.smartpef.common.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Environment
import android.provider.MediaStore
import androidx.core.content.FileProvider
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object CameraUtils {

    private const val MAX_IMAGE_SIDE = 1600
    private const val JPEG_QUALITY = 80

    /**
     * The file the last openCamera asked the camera app to write to; null before the first call.
     */
    var photoPath: String? = null

    /**
     * Starts the camera app for a full-size photo; the activity gets the result under the request
     * code, and the photo is then at photoPath.
     */
    fun openCamera(activity: Activity, requestCode: Int) {
        val directory = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: activity.filesDir
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ROOT).format(Date())
        val photoFile = File.createTempFile("JPEG_${timeStamp}_", ".jpg", directory)
        photoPath = photoFile.absolutePath

        val photoUri = FileProvider.getUriForFile(activity, activity.packageName + ".fileprovider", photoFile)
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        activity.startActivityForResult(intent, requestCode)
    }

    /**
     * The image scaled down to at most MAX_IMAGE_SIDE pixels a side and saved as JPEG under the
     * cache's "compressed" folder, keeping the file's name.
     */
    fun getCompressedImageFile(context: Context, path: String?): File {
        if (path == null) throw FileNotFoundException("No image path")
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(path, bounds)

        var sampleSize = 1
        while (bounds.outWidth / sampleSize > MAX_IMAGE_SIDE || bounds.outHeight / sampleSize > MAX_IMAGE_SIDE) {
            sampleSize *= 2
        }
        val bitmap = BitmapFactory.decodeFile(path, BitmapFactory.Options().apply { inSampleSize = sampleSize })
            ?: throw FileNotFoundException("Not an image: $path")

        val directory = File(context.cacheDir, "compressed")
        directory.mkdirs()
        val compressed = File(directory, File(path).nameWithoutExtension + ".jpg")
        FileOutputStream(compressed).use { bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, it) }
        bitmap.recycle()
        return compressed
    }
}
