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

class OnBoardingLocationDescriptionFragment(
    val location: LocationMobileResponse,
    private val isInterest: Boolean
) :
    BaseMVVMFragmentNested<OnBoardingUnlockedLocationViewModel>() {
    private lateinit var binding: OnBoardingLocationDescriptionFragmentBinding

    override val viewModel: OnBoardingUnlockedLocationViewModel by viewModel()

    override val layout: Int = R.layout.on_boarding_location_description_fragment

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot stays false because the fragment manager adds the returned root to the
        // container itself.
        binding = OnBoardingLocationDescriptionFragmentBinding.inflate(
            inflater, container, false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // binding is set in onCreateView, so it is ready here. Touching it earlier would throw on
        // the lateinit.
        setViews()
    }

    private fun setViews() {
        // isInterest picks the interests text instead of the main description. If no localized
        // attributes come back, the safe call yields null and the text view is left empty.
        if (isInterest) {
            binding.locationLongDescription.text =
                OnBoardingLocalizationUtils.getLocalizedAttributes(location.localizedAttributes)?.interests
        } else {
            binding.locationLongDescription.text =
                OnBoardingLocalizationUtils.getLocalizedAttributes(location.localizedAttributes)?.mainDescription
        }
    }
}
