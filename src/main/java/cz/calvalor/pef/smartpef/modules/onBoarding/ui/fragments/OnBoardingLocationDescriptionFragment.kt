/*
 * Shows one long text for a location, picked by a boolean argument: its interests text when the
 * flag is true, its main description otherwise. newInstance packs the location and flag into the
 * arguments Bundle, and the lazy properties read them back on first use. onCreateView inflates the
 * binding, then onViewCreated fills the text, so the binding always exists before setViews runs.
 */
package cz.calvalor.pef.smartpef.modules.onBoarding.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.architecture.fragment.BaseMVVMFragmentNested
import cz.calvalor.pef.smartpef.databinding.OnBoardingLocationDescriptionFragmentBinding
import cz.calvalor.pef.smartpef.modules.onBoarding.data.model.mobile.LocationMobileResponse
import cz.calvalor.pef.smartpef.modules.onBoarding.other.OnBoardingLocalizationUtils
import cz.calvalor.pef.smartpef.modules.onBoarding.ui.viewmodel.OnBoardingUnlockedLocationViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class OnBoardingLocationDescriptionFragment :
    BaseMVVMFragmentNested<OnBoardingUnlockedLocationViewModel>() {
    /**
     * Read lazily on first access, so requireArguments throws if the fragment was built without
     * arguments, and the cast fails if the key holds no location.
     */
    val location by lazy { requireArguments().getSerializable(ARG_LOCATION) as LocationMobileResponse }
    private val isInterest by lazy { requireArguments().getBoolean(ARG_IS_INTEREST) }

    /**
     * Set only in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: OnBoardingLocationDescriptionFragmentBinding

    override val viewModel: OnBoardingUnlockedLocationViewModel by viewModel()

    override val layout: Int = R.layout.on_boarding_location_description_fragment

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Not attached to container here, because the fragment framework adds the returned root
        // view itself.
        binding = OnBoardingLocationDescriptionFragmentBinding.inflate(
            inflater, container, false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setViews()
    }

    private fun setViews() {
        // If getLocalizedAttributes returns null, the safe call passes null as the text.
        if (isInterest) {
            binding.locationLongDescription.text =
                OnBoardingLocalizationUtils.getLocalizedAttributes(location.localizedAttributes)?.interests
        } else {
            binding.locationLongDescription.text =
                OnBoardingLocalizationUtils.getLocalizedAttributes(location.localizedAttributes)?.mainDescription
        }
    }

    companion object {
        /**
         * These keys must match between newInstance and the lazy readers above.
         */
        private const val ARG_LOCATION = "location"
        private const val ARG_IS_INTEREST = "is_interest"

        /**
         * The values are passed in the arguments Bundle, which the framework restores when it
         * recreates the fragment.
         */
        fun newInstance(location: LocationMobileResponse, isInterest: Boolean): OnBoardingLocationDescriptionFragment {
            val fragment = OnBoardingLocationDescriptionFragment()
            val args = Bundle()
            args.putSerializable(ARG_LOCATION, location)
            args.putBoolean(ARG_IS_INTEREST, isInterest)
            fragment.arguments = args
            return fragment
        }
    }
}
