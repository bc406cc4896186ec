/*
 * Shows a swipeable full-screen gallery of images passed in the launch intent. createIntent
 * encodes the image list as a JSON string through ImageTypeConverters and stores it with the start
 * position. onCreate decodes the list and builds one ImagePreviewFragment per image, in list
 * order, inside MyFragmentStateAdapter. It attaches that adapter to the pager with a dot
 * indicator, opens the stored position without animation and turns the status bar black. The back
 * arrow just finishes the activity.
 */
package cz.calvalor.pef.smartpef.common.imagepreview

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Window
import android.view.WindowManager

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.architecture.activity.BaseActivity
import cz.calvalor.pef.smartpef.architecture.adapter.BaseViewPagerAdapter
import cz.calvalor.pef.smartpef.databinding.CommonActivityImagePreviewBinding

class ImagePreviewActivity : BaseActivity() {

    companion object {
        private const val IMAGES = "images"
        private const val POSITION = "position"
        /**
         * The position indexes into images, so 2 opens the third image in the list.
         */
        fun createIntent(
            context: Context,
            images: List<String>,
            currentImagePosition: Int
        ): Intent {
            val intent = Intent(context, ImagePreviewActivity::class.java)
            intent.putExtra(IMAGES, ImageTypeConverters().fromImages(images))
            intent.putExtra(POSITION, currentImagePosition)
            return intent
        }
    }

    override fun getLayout(): Int = R.layout.common_activity_image_preview

    private val images = mutableListOf<String>()
    private var currentImagePosition = -1
    private lateinit var stateAdapter: MyFragmentStateAdapter
    private lateinit var binding: CommonActivityImagePreviewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CommonActivityImagePreviewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.backArrow.setOnClickListener{
            finish()
        }

        // Works only for intents built by createIntent: if the images extra is absent, toImages
        // returns null and the non-null assertion throws.
        images.addAll(ImageTypeConverters().toImages(intent.getStringExtra(IMAGES))!!)
        // -1 is the fallback when no position extra was stored.
        currentImagePosition = intent.getIntExtra(POSITION, -1)

        setupViewPager()

        changeStatusBarColor(android.R.color.black)
    }

    private fun changeStatusBarColor(@ColorRes color: Int) {
        val window: Window = window

        // clear FLAG_TRANSLUCENT_STATUS flag:
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)

        // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

        // finally change the color
        window.statusBarColor = ContextCompat.getColor(this, color)
    }

    private fun setupViewPager() {
        stateAdapter = MyFragmentStateAdapter(this)
        // Adding in list order keeps pager position i equal to images[i], which the stored start
        // position relies on.
        for (i in images) {
            val imagePreviewFragment = ImagePreviewFragment.newInstance(i)
            stateAdapter.addFragment(imagePreviewFragment)
        }
        binding.imageContent.viewPager.adapter = stateAdapter
        binding.imageContent.viewPager.setCurrentItem(currentImagePosition, false)
        // The indicator is bound to the pager only after the adapter is set, and the registered
        // observer lets it follow later data-change notifications from the adapter.
        binding.imageContent.circularIndicator.setViewPager(binding.imageContent.viewPager)
        stateAdapter.registerAdapterDataObserver(binding.imageContent.circularIndicator.adapterDataObserver)
    }

    /**
     * Holds fragment instances built up front; createFragment returns the stored instance for a
     * position instead of creating a new one.
     */
    class MyFragmentStateAdapter(fragmentActivity: FragmentActivity) :
        BaseViewPagerAdapter(fragmentActivity) {
        private val fragmentsList = mutableListOf<ImagePreviewFragment>()

        fun addFragment(fragment: ImagePreviewFragment) {
            fragmentsList.add(fragment)
        }

        override fun getItemCount(): Int {
            return fragmentsList.size
        }

        override fun createFragment(position: Int): Fragment {
            return fragmentsList[position]
        }
    }
}
