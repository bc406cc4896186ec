/*
 * Shows a bottom sheet with a photo option and a gallery option for the host activity. The photo
 * option checks the camera permission first: if it is denied, it requests the permission and does
 * not open the camera, and otherwise it opens the camera. Both options dismiss the sheet at once,
 * so their results go to the activity's own callbacks under the codes passed here.
 */
package cz.calvalor.pef.smartpef.common.deprecatedDependencies.fragments

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.common.deprecatedDependencies.utils.LayoutUtils
import cz.calvalor.pef.smartpef.common.utils.CameraUtils

class BottomSheetFragment : BottomSheetDialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.food_detail_bottom_sheet, container, false)

        view.findViewById<LinearLayout>(R.id.food_detail_bottom_sheet_photo).setOnClickListener {
            if (ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.CAMERA
                ) == PackageManager.PERMISSION_DENIED
            ) {
                // The request is made on the activity rather than the fragment, so code 120 goes
                // to the activity's permission callback.
                ActivityCompat.requestPermissions(
                    requireActivity(),
                    arrayOf(Manifest.permission.CAMERA),
                    120
                )
                shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)
            } else {
                // If the fragment is detached, activity is null and this cast throws.
                CameraUtils.openCamera(activity as Activity, 200)
            }
            this.dismiss()
        }

        view.findViewById<LinearLayout>(R.id.food_detail_bottom_sheet_gallery).setOnClickListener {
            LayoutUtils.pickFromGallery(
                activity as Activity,
                300
            )
            this.dismiss()
        }

        return view

    }


}
