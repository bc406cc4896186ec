/*
 * Shows a swipeable gallery of photos, where each page is a PhotoFragment that loads one local
 * path or URL with Picasso. A circle indicator sits under the pager, and a placeholder, message
 * and loading view surround it. The host must call initializeViewPager with an activity first,
 * because addImages and addImage use the adapter it creates. Each added path goes into the adapter
 * as a fragment and into the images list in the same order, so the pager's current position also
 * indexes the images list. A tap on a page reaches onImageClicked, which opens
 * ImagePreviewActivity with every path at that position.
 */
package cz.calvalor.pef.smartpef.views

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2

import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso

import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.SmartPEFApplication
import cz.calvalor.pef.smartpef.architecture.adapter.BaseViewPagerAdapter
import cz.calvalor.pef.smartpef.common.LoadingView
import cz.calvalor.pef.smartpef.common.imagepreview.ImagePreviewActivity

import java.io.File

import me.relex.circleindicator.CircleIndicator3

class PhotoToolbarView : FrameLayout, OnImageClickedListener {

    /**
     * Created only in initializeViewPager, so an add call made before it throws because this
     * lateinit property is still unset.
     */
    private lateinit var adapter: PhotoAdapter
    /**
     * Paths kept in the same order as the adapter's fragments and passed whole to the preview
     * screen.
     */
    private val images: MutableList<String> = mutableListOf()
    private lateinit var viewPager: ViewPager2
    private lateinit var circularIndicator: CircleIndicator3
    private lateinit var placeholderIV: ImageView
    private lateinit var messageTV: TextView
    private lateinit var loadingView: LoadingView
    private lateinit var placeholderContainer: RelativeLayout

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0)
            : super(context, attrs, defStyle) {
        init(context, attrs, defStyle)
    }

    /**
     * Call once after construction and before adding images. Registering the indicator's data
     * observer keeps its dots in step when later adds call notifyDataSetChanged.
     */
    fun initializeViewPager(activity: FragmentActivity) {
        adapter = PhotoAdapter(activity, this)
        viewPager.adapter = adapter
        circularIndicator.setViewPager(viewPager)
        adapter.registerAdapterDataObserver(circularIndicator.adapterDataObserver)
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
            }
        })
    }

    private fun init(context: Context?, attrs: AttributeSet?, defStyle: Int?) {
        // Inflates into this view itself, so the findViewById calls below find the layout's
        // children.
        inflate(context, R.layout.common_photo_toolbar_view, this)

        circularIndicator = findViewById(R.id.circularIndicator)
        viewPager = findViewById(R.id.viewPager)
        placeholderIV = findViewById(R.id.placeholderImage)
        messageTV = findViewById(R.id.message)
        loadingView = findViewById(R.id.loadingView)
        placeholderContainer = findViewById(R.id.placeholder)
    }

    fun setPlaceholderImage(image: Int) {
        placeholderIV.setImageResource(image)
    }

    fun setMessage(message: String) {
        messageTV.text = message
        messageTV.visibility = View.VISIBLE
    }

    /**
     * With paths, one fragment per path is added before a single notify, then the paths are
     * appended. For example, adding [a, b] to an empty view gives two pages and hides the
     * placeholder and message. An empty list instead shows the placeholder and its container and
     * leaves any existing pages in place. The loading view is hidden in both cases.
     */
    fun addImages(images: List<String>) {
        if (images.isNotEmpty()) {
            for (path in images) {
                adapter.addFragment(newInstance(path))
            }
            adapter.notifyDataSetChanged()
            this.images.addAll(images)

            placeholderIV.visibility = View.GONE
            messageTV.visibility = View.GONE
        } else {
            placeholderIV.visibility = View.VISIBLE
            placeholderContainer.visibility = View.VISIBLE
        }

        loadingView.visibility = View.GONE
    }

    /**
     * Adds one page at the end and hides the placeholder, message and loading view. The path is
     * appended after the fragment, so both lists keep the same order.
     */
    fun addImage(image: String) {
        adapter.addFragment(newInstance(image))

        adapter.notifyDataSetChanged()

        placeholderIV.visibility = View.GONE
        messageTV.visibility = View.GONE
        loadingView.visibility = View.GONE

        this.images.add(image)

    }

    /**
     * The application context is used rather than an activity, so FLAG_ACTIVITY_NEW_TASK is needed
     * to start an activity from it. The preview opens at the page currently shown.
     */
    override fun onImageClicked() {
        val intent = ImagePreviewActivity.createIntent(
            SmartPEFApplication.appContext!!,
            images,
            viewPager.currentItem
        )
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        SmartPEFApplication.appContext!!.startActivity(intent)
    }

    class PhotoAdapter(
        fragmentActivity: FragmentActivity,
        private val listener: OnImageClickedListener
    ) :
        BaseViewPagerAdapter(fragmentActivity) {

        /**
         * Holds the fragment instances themselves, and createFragment hands back the stored
         * instance rather than building a new one. Position i therefore shows the i-th added path.
         */
        private val fragmentsList: MutableList<PhotoFragment> = mutableListOf()

        fun addFragment(fragment: PhotoFragment) {
            // Each fragment gets the toolbar as its listener before it is shown.
            fragment.setOnImageClickedListener(listener)
            fragmentsList.add(fragment)
        }

        override fun getItemCount(): Int {
            return fragmentsList.size
        }

        override fun createFragment(position: Int): Fragment {
            return fragmentsList[position]
        }
    }

    class PhotoFragment : Fragment() {
        private lateinit var imagePath: String
        private var listener: OnImageClickedListener? = null

        override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
        ): View {
            val view = inflater.inflate(R.layout.common_photo_toolbar_fragment, container, false)
            val photoView = view.findViewById<ImageView>(R.id.photoView)
            val loadingView = view.findViewById<LoadingView>(R.id.loadingView)

            // Uses the set listener if there is one. Otherwise it walks up the view parents to the
            // first one implementing OnImageClickedListener, which can be the enclosing
            // PhotoToolbarView. With neither, the tap does nothing.
            view.setOnClickListener {
                (listener ?: findClickListener(it))?.onImageClicked()
            }

            imagePath = requireArguments().getString(IMAGE_NAME).toString()

            // The spinner stays visible until Picasso reports success or error, so a failed load
            // does not leave it spinning.
            loadingView.visibility = View.VISIBLE
            val callback = object : Callback {
                override fun onSuccess() {
                    loadingView.visibility = View.GONE
                }

                override fun onError(e: Exception) {
                    loadingView.visibility = View.GONE
                }
            }

            // Camera cache and device storage paths are local files, anything else is loaded as a URL
            if (!imagePath.contains("://") && (imagePath.contains(CAMERA_URL) || imagePath.contains(GALLERY_URL))) {
                Picasso.get().load(File(imagePath)).fit().centerCrop().into(photoView, callback)
            } else {
                Picasso.get().load(imagePath).fit().centerCrop().into(photoView, callback)
            }
            return view
        }

        fun setOnImageClickedListener(listener: OnImageClickedListener) {
            this.listener = listener
        }

        /**
         * Starts at the clicked view's parent and stops at the root, whose parent is null. It
         * returns null when no ancestor matches.
         */
        private fun findClickListener(view: View): OnImageClickedListener? {
            var parent = view.parent
            while (parent != null) {
                if (parent is OnImageClickedListener) return parent
                parent = parent.parent
            }
            return null
        }
    }

    companion object {
        const val CAMERA_URL = "cache"
        const val GALLERY_URL = "/storage/emulated/"
        private const val IMAGE_NAME = "image_name"

        /**
         * The path travels in the fragment arguments and is read back in onCreateView.
         */
        private fun newInstance(imageName: String): PhotoFragment {
            val fragment = PhotoFragment()
            val args = Bundle()
            args.putString(IMAGE_NAME, imageName)
            fragment.arguments = args
            return fragment
        }
    }
}
