/*
 * Shows the buildings supplied by the view model as a two-column grid, with a progress bar or an
 * error placeholder in their place while loading or after a failure. onViewCreated collects the
 * view model's building states and routes each one to one of three setters, and each setter
 * decides which of the three views is visible. On success the list is copied, one fixed outdoor
 * entry is appended, and the result goes to a new adapter. The adapter calls back onBuildingClick,
 * which opens MapMainActivity for that building.
 */
package cz.calvalor.pef.smartpef.modules.map.fragments

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.architecture.fragment.BaseMVVMFragmentNested
import cz.calvalor.pef.smartpef.databinding.FragmentMapBuildingsBinding
import cz.calvalor.pef.smartpef.modules.map.MapMainActivity
import cz.calvalor.pef.smartpef.modules.map.adapters.MapBuildingSelectionAdapter
import cz.calvalor.pef.smartpef.modules.map.adapters.OnBuildingClickListener
import cz.calvalor.pef.smartpef.modules.map.api.models.BuildingLocalizedAttributesDTO
import cz.calvalor.pef.smartpef.modules.map.api.models.BuildingResponse
import cz.calvalor.pef.smartpef.modules.map.viewmodels.BuildingSelectionViewModel
import cz.calvalor.pef.smartpef.modules.onBoarding.data.model.Position
import cz.calvalor.pef.smartpef.modules.onBoarding.ui.State
import org.koin.androidx.viewmodel.ext.android.viewModel

class MapBuildingsFragment : BaseMVVMFragmentNested<BuildingSelectionViewModel>(), OnBuildingClickListener{

    override val layout: Int = R.layout.fragment_map_buildings
    /**
     * Koin supplies the view model through the viewModel() delegate, which resolves it lazily on
     * first access.
     */
    override val viewModel : BuildingSelectionViewModel by viewModel()
    /**
     * Replaced on each success state, it holds the loaded buildings plus the appended outdoor
     * entry.
     */
    private var buildingsList : MutableList<BuildingResponse> = mutableListOf()
    private lateinit var binding : FragmentMapBuildingsBinding
    /**
     * Assigned only in setSuccessState, so it stays uninitialised until the first success state
     * arrives.
     */
    private lateinit var buildingsAdapter : MapBuildingSelectionAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment framework adds the returned root to the
        // container itself.
        binding = FragmentMapBuildingsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tied to the view lifecycle, so collection suspends while the view is below STARTED and
        // ends when the view is destroyed. States of any other type fall through the chain below
        // and are ignored.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.buildings.collect{
                if (it is State.Success)
                    setSuccessState(it.data)
                else if (it is State.Loading)
                    setLoadingState()
                else if (it is State.Error)
                    setErrorState(it)
            }
        }
    }

    fun setSuccessState(buildings: List<BuildingResponse>){

        binding.progressBar.visibility = View.GONE
        binding.placeholder.visibility = View.GONE
        binding.buildingSelectionRV.visibility = View.VISIBLE

        // A new two-column layout manager and a new adapter are built on every success state,
        // replacing any earlier ones.
        val layoutMgr = GridLayoutManager(activity, 2)
        binding.buildingSelectionRV.layoutManager = layoutMgr
        buildingsAdapter = MapBuildingSelectionAdapter(this)
        binding.buildingSelectionRV.adapter = buildingsAdapter
        // Copied into a mutable list so the outdoor entry can be added without changing the
        // caller's list. The entry is appended last, so it shows after the loaded buildings.
        buildingsList = buildings.toMutableList()
        // Extra entry for the outdoor area around the university
        val exterior = Position(-1, 49.210486188338, 16.615491091329563, 0.0)
        buildingsList.add(
            BuildingResponse(
                exterior,
                null,
                null,
                -1L,
                "",
                hashMapOf(
                    "cz" to BuildingLocalizedAttributesDTO(
                        "Exteriér", "Okolí univerzity", "Exteriér"
                    ),
                    "en" to BuildingLocalizedAttributesDTO(
                        "Outdoor", "University surroundings", "Outdoor"
                    )
                ),
                emptyList()
            )
        )
        buildingsAdapter.submitList(buildingsList)
    }

    fun setLoadingState(){
        binding.progressBar.visibility = View.VISIBLE
        binding.buildingSelectionRV.visibility = View.GONE
        binding.placeholder.visibility = View.GONE
    }

    fun setErrorState(error: State.Error) {
        binding.progressBar.visibility = View.GONE
        binding.buildingSelectionRV.visibility = View.GONE
        binding.placeholder.setImage(error.errorImage)
        // errorMessage is a string resource id, resolved here with getString.
        binding.placeholder.setText(getString(error.errorMessage))
        binding.placeholder.visibility = View.VISIBLE
    }

    override fun onBuildingClick(building: BuildingResponse) {
        Log.e("BuildingId", building.id.toString())
        // centroid must be non-null, because the !! throws otherwise. After that check the
        // compiler smart-casts it, so centroid.lon needs no second check.
        startActivity(
            MapMainActivity.getIntent(
                activity,
                building.id,
                building.centroid!!.lat,
                building.centroid.lon,
                -10
            )
        )
    }
}
