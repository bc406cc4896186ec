/*
 * Shows one gallery image in a zoomable PhotoView. newInstance stores the image name in the
 * arguments, and onCreateView reads it back and shows the loading view. It then asks Picasso to
 * load the name either as a local file or as a URI string. A shared callback hides the loading
 * view when loading ends and shows the error placeholder only on failure.
 */
package cz.calvalor.pef.smartpef.common.imagepreview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout

import com.github.chrisbanes.photoview.PhotoView
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso

import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.architecture.fragment.BaseFragment
import cz.calvalor.pef.smartpef.common.LoadingView

import java.io.File

class ImagePreviewFragment : BaseFragment() {

    companion object {
        private const val IMAGE_NAME = "image_name"
        fun newInstance(imageName: String): ImagePreviewFragment {
            val fragment = ImagePreviewFragment()
            val args = Bundle()
            args.putString(IMAGE_NAME, imageName)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(layout, container, false)
        // getString returns null when the key is missing, and toString then yields the text
        // "null"; a fragment with no arguments at all throws here, so create it through
        // newInstance.
        imageName = arguments!!.getString(IMAGE_NAME).toString();

        val imageView = root.findViewById<PhotoView>(R.id.imagePreview)
        val loadingView = root.findViewById<LoadingView>(R.id.loadingView)
        val errorPlaceholder = root.findViewById<ConstraintLayout>(R.id.errorPlaceholder)

        loadingView.visibility = View.VISIBLE
        // Both outcomes hide the loading view; the placeholder is hidden on success so a loaded
        // image stays visible.
        val imageCallback = object : Callback {
            override fun onSuccess() {
                loadingView.visibility = View.GONE
                errorPlaceholder.visibility = View.GONE
            }

            override fun onError(e: Exception) {
                loadingView.visibility = View.GONE
                errorPlaceholder.visibility = View.VISIBLE
            }
        }
        // Names without a scheme that contain "cache" or the shared storage prefix are loaded as
        // local files; any other name goes to Picasso as a URI string.
        if (!imageName.contains("://") && (imageName.contains("cache") || imageName.contains("/storage/emulated/"))) { //load in background - on background showing spinner when is loading
            // fit() waits until the view has been measured and resizes the image to its bounds,
            // and centerInside keeps the whole image visible within them.
            Picasso.get()
                .load(File(imageName))
                .noFade()
                .fit()
                .centerInside()
                .into(imageView, imageCallback)
        } else {
            Picasso.get()
                .load(imageName)
                .noFade()
                .fit()
                .centerInside()
                .into(imageView, imageCallback)

        }

        return root
    }

    override val layout: Int = R.layout.common_fragment_image_preview
    private lateinit var imageName: String

}
