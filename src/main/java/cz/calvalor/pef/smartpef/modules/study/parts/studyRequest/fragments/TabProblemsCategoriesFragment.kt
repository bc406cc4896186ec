/*
 * Lists problem categories with an adapter built from the host activity. setUpLayout requests the
 * categories and observes the resulting list, errors and exceptions. The list observer fills the
 * adapter and hides the placeholder and progress bar, while failures show a something-went-wrong
 * placeholder. update runs the category request again through the same observers.
 */
package cz.calvalor.pef.smartpef.modules.study.parts.studyRequest.fragments

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.architecture.fragment.BaseMVVMListFragment
import cz.calvalor.pef.smartpef.modules.study.parts.studyRequest.adapters.StudyRequestCategoryAdapter
import cz.calvalor.pef.smartpef.modules.study.parts.studyRequest.viewmodel.StudyRequestViewModel

class TabProblemsCategoriesFragment :
    BaseMVVMListFragment<StudyRequestViewModel>(StudyRequestViewModel::class.java), StudyProblemFragment {

    /**
     * Nullable because initViews creates it only at the end of setUpLayout, after the observers
     * are registered.
     */
    private var adapter: StudyRequestCategoryAdapter? = null
    override val layout = R.layout.common_fragment_list
    override var recyclerViewId = R.id.recyclerView
    override var placeholderViewId = R.id.listPlaceholder
    override var progressBarId: Int? = R.id.progressBar

    override fun setUpLayout(rootView: View) {
        progressBar!!.visibility = View.VISIBLE

        if(activity != null) {
            viewModel.getStudyProblemCategories()
        viewModel.getProblemCategoryResultList().observe(viewLifecycleOwner) {
            recyclerView.visibility = View.VISIBLE
            // With the safe call, an emission that arrives while the adapter is still null is
            // dropped instead of crashing.
            adapter?.setRequests(it)
            listPlaceholder.visibility = View.GONE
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
        // Runs after all observers are registered, so the adapter exists once setUpLayout returns.
        initViews()
    }

    override fun managePlaceholder() {
        recyclerView.visibility = View.GONE
        listPlaceholder.setImage(R.drawable.sync_problem)
        listPlaceholder.setText(requireActivity().getString(R.string.study_something_went_wrong))
        listPlaceholder.visibility = View.VISIBLE
        progressBar!!.visibility = View.GONE
    }

    private fun initViews() {
        adapter = StudyRequestCategoryAdapter(requireActivity())
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = adapter
    }

    /**
     * Re-requests categories; the list observer from setUpLayout delivers them to the adapter.
     */
    override fun update() {
        viewModel.getStudyProblemCategories()
    }
}
