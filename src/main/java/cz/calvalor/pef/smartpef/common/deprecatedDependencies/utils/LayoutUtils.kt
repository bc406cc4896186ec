package cz.calvalor.pef.smartpef.common.deprecatedDependencies.utils

import android.app.Activity
import android.content.Intent

object LayoutUtils {

    /**
     * Lets the user pick an image; the activity gets its content URI in onActivityResult under the
     * request code.
     */
    fun pickFromGallery(activity: Activity, requestCode: Int) {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.type = "image/*"
        activity.startActivityForResult(intent, requestCode)
    }
}
