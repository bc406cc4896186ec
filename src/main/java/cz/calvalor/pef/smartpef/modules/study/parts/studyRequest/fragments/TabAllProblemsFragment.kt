/*
 * Shows every study problem in a list and marks which ones the user has favourited. setUpLayout
 * builds the adapter, asks the view model for problems and observes the problem list. Each problem
 * emission re-subscribes to the favourites LiveData, whose observer hands the problems, the
 * favourites and a favourite-button listener to the adapter together. Errors and exceptions from
 * the view model replace the list with a placeholder. update re-requests the problems, and the
 * same observers then refresh the list.
 */
package cz.calvalor.pef.smartpef.modules.study.parts.studyRequest.fragments

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.architecture.fragment.BaseMVVMListFragment
import cz.calvalor.pef.smartpef.modules.study.parts.studyRequest.adapters.StudyRequestsAdapter
import cz.calvalor.pef.smartpef.modules.study.parts.studyRequest.viewmodel.StudyRequestViewModel
import cz.calvalor.pef.smartpef.modules.study.parts.studyRequest.views.StudyProblemItemBottomDialogFragment

/**
 * The host activity's FragmentManager is handed to the adapter rather than this fragment's own
 * child manager.
 */
class TabAllProblemsFragment : BaseMVVMListFragment<StudyRequestViewModel>(StudyRequestViewModel::class.java), StudyProblemFragment {

    /**
     * Created only in initViews, which runs only when an activity is attached; every use sits
     * inside observers registered in that same branch.
     */
    private lateinit var adapter: StudyRequestsAdapter
    override val layout = R.layout.common_fragment_list
    override var recyclerViewId = R.id.recyclerView
    override var placeholderViewId = R.id.listPlaceholder
    override var progressBarId: Int? = R.id.progressBar

    override fun setUpLayout(rootView: View) {
        // Sends a click on the favourite button in an item's bottom dialog to the view model, with
        // that problem's id.
        val listener = object : StudyProblemItemBottomDialogFragment.ProblemItemListener {
            override fun onClickFavouriteButton(problemId: Int) {
                viewModel.setFavouriteProblem(problemId)
            }
        }

        progressBar!!.visibility = View.VISIBLE

        if(activity != null) {
            initViews()
        viewModel.getStudyProblemItems()

        val favourites = viewModel.getAllFavouritesProblems()
        viewModel.getProblemItemsResultList().observe(viewLifecycleOwner) {
            recyclerView.visibility = View.VISIBLE
            listPlaceholder.visibility = View.GONE
            // Clearing earlier favourites observers first leaves only one. Otherwise each problem
            // emission would add another, and the older ones would keep pushing the stale problem
            // lists captured in their closures.
            favourites.removeObservers(viewLifecycleOwner)
            // The adapter is filled only when favourites emit, so problems and their favourite
            // state reach it together.
            favourites.observe(viewLifecycleOwner) { favouriteRequests ->
                adapter.setRequests(it)
                adapter.setListener(listener)
                adapter.setFavourites(favouriteRequests)
            }
            progressBar!!.visibility = View.GONE
        }

        viewModel.error.observe(viewLifecycleOwner) {
            managePlaceholder()
        }

        viewModel.exception.observe(viewLifecycleOwner) {
            managePlaceholder()
        }
        }
        listPlaceholder.visibility = View.GONE
    }

    override fun managePlaceholder() {
        recyclerView.visibility = View.GONE
        listPlaceholder.setImage(R.drawable.sync_problem)
        listPlaceholder.setText(requireActivity().getString(R.string.study_something_went_wrong))
        listPlaceholder.visibility = View.VISIBLE
        progressBar!!.visibility = View.GONE
    }

    private fun initViews() {
        adapter = StudyRequestsAdapter(requireActivity().supportFragmentManager)
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = adapter
    }

    override fun update() {
        viewModel.getStudyProblemItems()
    }
}
