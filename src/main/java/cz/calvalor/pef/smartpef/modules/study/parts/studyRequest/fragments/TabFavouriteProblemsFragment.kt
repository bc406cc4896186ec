/*
 * Lists only the problems the user has favourited, or a placeholder saying there are none. Loading
 * starts through getStudyProblemItems, while the fragment observes the view model's favourite
 * problem list. A non-empty emission re-subscribes to the favourites LiveData, whose observer
 * passes the problems, the favourites and a favourite-button listener to the adapter. Null or
 * empty lists, errors and exceptions all end in managePlaceholder.
 */
package cz.calvalor.pef.smartpef.modules.study.parts.studyRequest.fragments

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.architecture.fragment.BaseMVVMListFragment
import cz.calvalor.pef.smartpef.modules.study.parts.studyRequest.adapters.StudyRequestsAdapter
import cz.calvalor.pef.smartpef.modules.study.parts.studyRequest.viewmodel.StudyRequestViewModel
import cz.calvalor.pef.smartpef.modules.study.parts.studyRequest.views.StudyProblemItemBottomDialogFragment

class TabFavouriteProblemsFragment :
    BaseMVVMListFragment<StudyRequestViewModel>(StudyRequestViewModel::class.java),StudyProblemFragment {

    /**
     * Assigned only in initViews, inside the attached-activity branch that also registers every
     * observer using it.
     */
    private lateinit var adapter: StudyRequestsAdapter
    override val layout = R.layout.common_fragment_list
    override var recyclerViewId = R.id.recyclerView
    override var placeholderViewId = R.id.listPlaceholder
    override var progressBarId: Int? = R.id.progressBar

    override fun setUpLayout(rootView: View) {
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
        viewModel.getFavouriteProblemsList().observe(viewLifecycleOwner) {
            // A null or empty emission goes to managePlaceholder, which hides the list and the
            // progress bar.
            if(!it.isNullOrEmpty()) {
                recyclerView.visibility = View.VISIBLE

                // Clearing earlier observers keeps a single favourites observer, so a stale
                // problem list captured by an older closure cannot overwrite the current one.
                favourites.removeObservers(viewLifecycleOwner)
                favourites.observe(viewLifecycleOwner) { favouriteRequests ->
                    adapter.setRequests(it)
                    adapter.setListener(listener)
                    adapter.setFavourites(favouriteRequests)
                }
                listPlaceholder.visibility = View.GONE
            }else {
                managePlaceholder()
            }
            progressBar!!.visibility = View.GONE
        }

        // Errors reuse the same placeholder, so a failure shows the no-favourites image and text.
        viewModel.error.observe(viewLifecycleOwner) {
            managePlaceholder()
        }

        viewModel.exception.observe(viewLifecycleOwner) {
            managePlaceholder()
        }
        }
        listPlaceholder.visibility = View.GONE

    }

    private fun initViews() {
        adapter = StudyRequestsAdapter(requireActivity().supportFragmentManager)
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = adapter
    }

    override fun managePlaceholder() {
        recyclerView.visibility = View.GONE
        listPlaceholder.setImage(R.drawable.faq_favourite)
        listPlaceholder.setText(getString(R.string.study_no_favorite_problems))
        listPlaceholder.visibility = View.VISIBLE
        progressBar!!.visibility = View.GONE
    }

    /**
     * Re-requests problems; the favourite-list observer registered in setUpLayout repaints the
     * result.
     */
    override fun update() {
        viewModel.getStudyProblemItems()
    }
}
