/*
 * Lists the study programmes whose type matches the "type" argument, which newInstance puts into
 * the fragment's arguments. setUpLayout reads that type, shows the progress bar, hides the preset
 * no-connection placeholder and subscribes to the view model's results and failures. Each result
 * is filtered into the shared list and shown through an adapter that is either created or
 * notified. Every path ends in managePlaceholder, which hides the progress bar and shows the
 * placeholder only while the list is empty.
 */
package cz.calvalor.pef.smartpef.modules.study.parts.studyprogramme.fragments

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.architecture.fragment.BaseMVVMListFragment
import cz.calvalor.pef.smartpef.modules.study.parts.studyprogramme.adapters.StudyProgrammeAdapter
import cz.calvalor.pef.smartpef.modules.study.parts.studyprogramme.database.model.StudyProgrammeResponse
import cz.calvalor.pef.smartpef.modules.study.parts.studyprogramme.database.viewmodels.ProgrammeViewModel

class TabProgrammeFragment : BaseMVVMListFragment<ProgrammeViewModel> (ProgrammeViewModel::class.java){
    private var adapter: StudyProgrammeAdapter? = null
    override var recyclerViewId: Int = R.id.recyclerView
    override var placeholderViewId: Int = R.id.listPlaceholder
    override val layout: Int = R.layout.common_fragment_list
    override var progressBarId: Int? = R.id.progressBar
    private lateinit var type: String
    private val list: ArrayList<StudyProgrammeResponse> = ArrayList()

    init {
        // Keeps the list and adapter across configuration changes while the view is rebuilt, which
        // is why setList checks whether the current RecyclerView still holds the adapter.
        retainInstance = true
    }

    override fun setUpLayout(rootView: View) {
        progressBar!!.visibility = View.VISIBLE
        // The type is read before subscribing because the filter in setList depends on it; a
        // missing or non-String argument throws here.
        type = requireArguments().get("type") as String
        setViewModels()
        with(listPlaceholder){
            this.setText(getString(R.string.common_no_internet_connection))
            this.setImage(R.drawable.ic_sync_problem_light_vector)
        }

        listPlaceholder.setVisibility(View.GONE)
    }

    companion object{
        fun newInstance(type: String): TabProgrammeFragment{
            val arg = Bundle()
            arg.putString("type", type)
            val fragment = TabProgrammeFragment()
            fragment.arguments = arg
            return fragment
        }
    }

    private fun setViewModels(){
        if (activity != null){
            viewModel.getStudyProgrammes()
            viewModel.resultList.observe(viewLifecycleOwner) { programmes ->
                setList(programmes)
            }
            // A failure keeps whatever list is already shown; the placeholder appears only if that
            // list is empty.
            viewModel.error.observe(viewLifecycleOwner) {
                managePlaceholder()
            }
            viewModel.exception.observe(viewLifecycleOwner) {
                managePlaceholder()
            }
        }
    }

    fun loadStudyProgrammes() {
        viewModel.getStudyProgrammes()
    }

    override fun managePlaceholder() {
        progressBar?.visibility = View.GONE

        if (list.size > 0) {
            listPlaceholder.setVisibility(View.GONE)
        } else {
            listPlaceholder.setVisibility(View.VISIBLE)
        }
    }

    private fun setList(it: List<StudyProgrammeResponse>){
        list.clear()
        list.addAll(getFilteredList(it))

        // The first result on each view creates and attaches an adapter for the current activity;
        // later results only notify it.
        if (adapter != null && recyclerView.adapter === adapter) {
            adapter?.notifyDataSetChanged()
        } else {
            adapter = StudyProgrammeAdapter(requireActivity(), list)

            val layoutManager = LinearLayoutManager(context)
            recyclerView.adapter = adapter
            recyclerView.layoutManager = layoutManager
        }
        managePlaceholder()
    }

    private fun getFilteredList(list: List<StudyProgrammeResponse>): List<StudyProgrammeResponse> {
        val filteredList = ArrayList<StudyProgrammeResponse>()

        // Items with a null type are dropped and matching is exact, so an item typed "b" does not
        // pass for type "B".
        for (item in list) {
            item.type?.let {
                if (it == type) filteredList.add(item)
            }
        }
        return filteredList
    }
}
