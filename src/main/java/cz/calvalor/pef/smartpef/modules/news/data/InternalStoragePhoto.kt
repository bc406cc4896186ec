/*
 * Pairs a name with a Bitmap held in memory.
 */
package cz.calvalor.pef.smartpef.modules.news.data

import android.graphics.Bitmap

data class InternalStoragePhoto(
    val name: String,
    val bmp: Bitmap
)
