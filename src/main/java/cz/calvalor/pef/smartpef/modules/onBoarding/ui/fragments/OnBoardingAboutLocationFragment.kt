/*
 * Shows one onboarding location, read from the fragment arguments that newInstance stores: its
 * localized description, type, number, a tappable URL, a reverse-geocoded street address and a
 * horizontal strip of images. onCreateView inflates the view binding, and onViewCreated then fills
 * the text views through setViews before wiring the image list. The inner adapter has no item list
 * of its own; it reads the fragment's locationImages, so that list must be filled before
 * notifyDataSetChanged. Images are fetched asynchronously through Coil, with a placeholder shown
 * while loading and on error.
 */
package cz.calvalor.pef.smartpef.modules.onBoarding.ui.fragments

import android.content.Intent
import android.content.res.Resources
import android.location.Address
import android.location.Geocoder
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import coil.Coil
import coil.request.ImageRequest
import coil.size.Scale

import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.SmartPEFApplication
import cz.calvalor.pef.smartpef.architecture.adapter.BaseRecyclerViewAdapter
import cz.calvalor.pef.smartpef.architecture.fragment.BaseMVVMFragmentNested
import cz.calvalor.pef.smartpef.architecture.viewholder.BaseViewHolder
import cz.calvalor.pef.smartpef.databinding.OnBoardingAboutLocationFragmentBinding
import cz.calvalor.pef.smartpef.modules.onBoarding.data.model.mobile.LocationMobileResponse
import cz.calvalor.pef.smartpef.modules.onBoarding.other.OnBoardingLocalizationUtils
import cz.calvalor.pef.smartpef.modules.onBoarding.ui.viewmodel.OnBoardingUnlockedLocationViewModel

import org.koin.androidx.viewmodel.ext.android.viewModel

import java.util.Locale

class OnBoardingAboutLocationFragment : BaseMVVMFragmentNested<OnBoardingUnlockedLocationViewModel>() {

    /**
     * Read lazily on first access, so the arguments must already be set; a missing or differently
     * typed entry throws at that point.
     */
    val location by lazy { requireArguments().getSerializable(ARG_LOCATION) as LocationMobileResponse }
    /**
     * May be null, because newInstance accepts a nullable number.
     */
    private val locNumber by lazy { requireArguments().getString(ARG_LOC_NUMBER) }

    override val viewModel: OnBoardingUnlockedLocationViewModel by viewModel()

    override val layout = R.layout.on_boarding_about_location_fragment

    private lateinit var binding: OnBoardingAboutLocationFragmentBinding
    private lateinit var imagesAdapter: LocationImagesAdapter
    /**
     * The fragment owns this list and the adapter reads it by index; its contents survive view
     * recreation while the fragment instance lives.
     */
    private val locationImages = mutableListOf<String>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = OnBoardingAboutLocationFragmentBinding.inflate(
            inflater, container, false
        )

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setViews()

        binding.locationImagesRV.layoutManager = LinearLayoutManager(
            activity, LinearLayoutManager.HORIZONTAL, false
        )

        imagesAdapter = LocationImagesAdapter()

        binding.locationImagesRV.adapter = imagesAdapter
        // Clearing first keeps a recreated view from appending the same URLs twice to the retained
        // list.
        locationImages.clear()
        for(s in location.imageUrls){
            locationImages.add(s)
        }
        // The adapter was attached while the list was still empty, so this call is what makes the
        // images appear.
        imagesAdapter.notifyDataSetChanged()
    }

    private fun setViews() {
        val localAttributes = OnBoardingLocalizationUtils.getLocalizedAttributes(location.localizedAttributes)?.promptDescription
        // The description view is only made visible when there is non-empty localized text;
        // otherwise its layout default is kept.
        if (localAttributes.isNullOrEmpty().not()) {
            with(binding.locationDescription) {
                visibility = View.VISIBLE
                text = OnBoardingLocalizationUtils.getLocalizedAttributes(
                    location.localizedAttributes
                )?.promptDescription
            }
        }
        binding.locationType.text = location.type
        binding.locationNumber.text = locNumber
        val url = location.url
        if(url.isNullOrEmpty().not()){
        binding.locationUrl.text = location.url
        binding.locationUrl.setOnClickListener {
            val openURL = Intent(Intent.ACTION_VIEW)
            openURL.data = Uri.parse(location.url)
            // Needed so the view intent can start in a new task, for example a browser.
            openURL.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            requireActivity().startActivity(openURL)
        }
            }else{
            // Without a URL the whole row is hidden, not just the text.
            binding.locationUrlContainer.visibility = View.GONE
            }

        // An empty result, whether from no match or a caught failure, hides the address view.
        val address = getCompleteAddressString(location.position.lat, location.position.lon)
        if(address.isEmpty()){
            binding.unlockedLocationAddress.visibility = View.GONE
        }else{
            binding.unlockedLocationAddress.text = address
        }
    }

    /**
     * Asks the Geocoder for at most one address at the given coordinates and returns its first
     * address line, or an empty string.
     */
    private fun getCompleteAddressString(latitude: Double, longitude: Double): String {
        var strAdd = ""
        val geocoder = Geocoder(SmartPEFApplication.appContext!!, Locale.getDefault())
        try {
            // This is a blocking platform lookup; the try block also covers the case where the
            // list is empty, since indexing element 0 then throws and is caught.
            val addresses: List<Address>? = geocoder.getFromLocation(latitude, longitude, 1)
            if (addresses != null) {
                val returnedAddress: Address = addresses[0]
                val strReturnedAddress = StringBuilder("")
                strAdd = strReturnedAddress.append(returnedAddress.getAddressLine(0)).toString()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return strAdd
    }

    inner class LocationImagesAdapter : BaseRecyclerViewAdapter<String>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            return LocationImagesViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.on_boarding_about_location_recycler_item, parent, false
                )
            )
        }

        override fun getItemCount(): Int {
            return locationImages.size
        }

        override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
            val locationCard = holder as LocationImagesViewHolder
            val image = locationImages[position]

            // With a single image the card keeps the size from the item layout; only lists of two
            // or more get the computed width and edge margins.
            if (locationImages.size > 1) {
                locationCard.canteenCard.layoutParams = getLocationCardLayoutParams(position)
            }

            with(locationCard.imageView) {
                // The request targets the card's ImageView, so Coil sets the loaded drawable on
                // that view directly.
                val request = ImageRequest.Builder(context)
                    .data(image)
                    .target(this)
                    .placeholder(ContextCompat.getDrawable(SmartPEFApplication.appContext!!, R.drawable.onboarding_intro_placeholder))
                    .crossfade(true)
                    .crossfade(250)
                    .scale(Scale.FILL)
                    .error(R.drawable.onboarding_intro_placeholder)
                    .build()
                val imageLoader = Coil.imageLoader(context)
                imageLoader.enqueue(request)
            }
        }

        /**
         * Sizes a card to 85 percent of the physical screen width and 210 dp high. For example, at
         * 1080 px wide and density 2.75 the card is 918 by 577 px, with 22 px small margins and 44
         * px outer margins.
         */
        private fun getLocationCardLayoutParams(position: Int): ViewGroup.LayoutParams {
            // The system resources give the full display width, independent of any window or
            // fragment configuration.
            val displayMetrics = Resources.getSystem().displayMetrics
            val deviceDisplayWidth = displayMetrics.widthPixels
            val scaleDensity = context!!.resources.displayMetrics.density
            val layout = ViewGroup.MarginLayoutParams(
                (deviceDisplayWidth * WIDTH_IN_PERCENT).toInt(),
                (HEIGHT_IN_DP * scaleDensity).toInt()
            )

            val proposedMargin = 8
            val dimensionEighthAsPixel = (proposedMargin * scaleDensity).toInt()
            layout.bottomMargin = dimensionEighthAsPixel

            // Outer cards get a wider margin towards the screen edge
            when (position) {
                0 -> {
                    layout.marginStart = (16 * scaleDensity).toInt()
                    layout.marginEnd = dimensionEighthAsPixel
                }
                locationImages.size - 1 -> {
                    layout.marginStart = dimensionEighthAsPixel
                    layout.marginEnd = (16 * scaleDensity).toInt()
                }
                else -> {
                    layout.marginStart = dimensionEighthAsPixel
                    layout.marginEnd = dimensionEighthAsPixel
                }
            }

            return layout
        }

        inner class LocationImagesViewHolder(view: View) : BaseViewHolder(view) {
            /**
             * The holder looks up both views once, so binding does not search the view tree on
             * every scroll.
             */
            val imageView: ImageView = view.findViewById(R.id.locationImageIV)
            /**
             * Its layout params are replaced in onBindViewHolder when there are several images.
             */
            val canteenCard: CardView = view.findViewById(R.id.locationCard)
        }
    }

    companion object {
        private const val WIDTH_IN_PERCENT = .85
        private const val HEIGHT_IN_DP = 210
        private const val ARG_LOCATION = "location"
        private const val ARG_LOC_NUMBER = "loc_number"

        /**
         * The values are passed in the arguments Bundle, which the framework restores when it
         * recreates the fragment.
         */
        fun newInstance(location: LocationMobileResponse, locNumber: String?): OnBoardingAboutLocationFragment {
            val fragment = OnBoardingAboutLocationFragment()
            val args = Bundle()
            args.putSerializable(ARG_LOCATION, location)
            args.putString(ARG_LOC_NUMBER, locNumber)
            fragment.arguments = args
            return fragment
        }
    }
}
