/*
 * Shows a searchable, paged list of people inside a nested scroll view. Each change to the search
 * text, including the initial empty load, cancels the running background task and starts a new one
 * that fetches people for that text. The result is sorted, kept whole in originalList, and only
 * its first page is copied into peopleList for display. Scrolling near the bottom then appends
 * further pages from originalList. peopleList is the same instance the adapter was given, so it is
 * changed in place and each change is followed by a notify call.
 */
package cz.calvalor.pef.smartpef.modules.map.fragments

import android.graphics.Point
import android.os.AsyncTask
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.common.collect.ComparisonChain
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.architecture.fragment.BaseMVVMFragmentNested
import cz.calvalor.pef.smartpef.databinding.FragmentMapSearchPeopleBinding
import cz.calvalor.pef.smartpef.modules.map.MapDataConnector
import cz.calvalor.pef.smartpef.modules.map.adapters.MapPeopleSearchAdapter
import cz.calvalor.pef.smartpef.modules.map.model.Person
import cz.calvalor.pef.smartpef.modules.map.search.MapSearchManager
import cz.calvalor.pef.smartpef.modules.map.viewmodels.BuildingSelectionViewModel
import java.text.Collator
import java.util.Collections
import java.util.Locale
import org.koin.androidx.viewmodel.ext.android.viewModel

class MapSearchPeopleFragment : BaseMVVMFragmentNested<BuildingSelectionViewModel>(){

    override val layout: Int = R.layout.fragment_map_search_people
    private lateinit var binding: FragmentMapSearchPeopleBinding
    override val viewModel: BuildingSelectionViewModel by viewModel()
    private lateinit var mapPeopleAdapter: MapPeopleSearchAdapter
    /**
     * Holds only the pages shown so far. It is never replaced, because the adapter keeps a
     * reference to this exact list.
     */
    private val peopleList = mutableListOf<Person>()
    /**
     * Full sorted result of the last completed search; pages are cut from it.
     */
    private val originalList = mutableListOf<Person>()
    /**
     * Page size in items; currentPage counts loaded pages starting at 1.
     */
    private var scrollThreshold = 20
    private var currentPage = 1

    /**
     * Distance in pixels before the bottom at which the next page is requested; set to half the
     * display height.
     */
    private var safeZoneForScroll = 0

    /**
     * The task whose result will be shown; null when none is pending.
     */
    private var searchAsyncTask: SearchAsyncTask? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentMapSearchPeopleBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initRecycleView()
        safeZoneForScroll = createSafeZoneForScroll()

        // A null text loads the unfiltered list from MapSearchManager.getPeople.
        setSearchAsyncTask(null)

        binding.clearButton.setOnClickListener{
            binding.mapPeopleEditSearch.setText("")
            handleEditText("")
        }

        binding.mapPeopleEditSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                handleEditText(s.toString())
            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }

    private fun handleEditText(text: String){
        if(text == ""){
            binding.clearButton.visibility = View.GONE
        }
        else{
            binding.clearButton.visibility = View.VISIBLE
        }

        setSearchAsyncTask(text)
    }

    private fun initRecycleView(){
        binding.progressBar.visibility = View.GONE
        binding.searchPeopleRV.visibility = View.VISIBLE

        binding.searchPeopleRV.layoutManager = LinearLayoutManager(context)
        mapPeopleAdapter = MapPeopleSearchAdapter(activity = requireActivity())

        binding.searchPeopleRV.adapter = mapPeopleAdapter
        mapPeopleAdapter.submitList(peopleList)

        binding.nestedView.isSmoothScrollingEnabled = true
        binding.nestedView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v: NestedScrollView, _: Int, scrollY: Int, _: Int, oldScrollY: Int ->
            // on scroll change we are checking when users scroll as bottom.
            if (v.getChildAt(v.childCount - 1) != null) {
                // With a content height of 3000, a view height of 1000 and a safe zone of 500,
                // this fires once scrollY reaches 1500 while scrolling down.
                if (scrollY >= v.getChildAt(v.childCount - 1).measuredHeight - v.measuredHeight - safeZoneForScroll && scrollY > oldScrollY) {
                    // Because loadMoreData advances currentPage before its append runs, a burst of
                    // scroll events asks for successive pages rather than the same page twice.
                    loadMoreData(currentPage + 1)
                }
            }
        })
    }

    private fun setSearchAsyncTask(text: String?) {
        binding.progressBar.visibility = View.VISIBLE
        searchAsyncTask?.cancel(true)
        searchAsyncTask = SearchAsyncTask(text)
        searchAsyncTask!!.execute()
    }

    //loading from positions (pagination)
    private fun loadMoreData(newPage: Int) {
        // Ignores stale page numbers and stops once every result is already shown.
        if (newPage <= currentPage || peopleList.size >= originalList.size) {
            return
        }
        val startIndex = peopleList.size
        // With 20 per page, page 3 and 45 results, endIndex 60 is clamped to 45, so items 40 to 44
        // are appended.
        var endIndex = scrollThreshold * newPage

        if (endIndex > originalList.size) {
            endIndex = originalList.size
        }

        // Skips the append when the page would start at or past the end of the results.
        if (currentPage * scrollThreshold < endIndex) {
            val subList = originalList.subList(currentPage * scrollThreshold, endIndex)

            // The page changes at once; the append runs later on the view's queue.
            currentPage = newPage
            binding.nestedView.post(Runnable {
                val insertIndex = peopleList.size
                peopleList.addAll(subList)
                mapPeopleAdapter.notifyItemRangeInserted(insertIndex, subList.size)
            })
        }
    }

    private fun setResults(results: MutableList<Person>?) {
        if (results != null && results.size > 0) {
            // Sorts the whole result by lowercased surname only, using the device locale's
            // collation.
            val collator = Collator.getInstance(Locale.getDefault())

            results.sortWith(Comparator { person1: Person, person2: Person ->
                collator.compare(person1.surname.lowercase(Locale.ROOT), person2.surname.lowercase(Locale.ROOT))
            })

            binding.searchPeopleRV.visibility = View.VISIBLE

            originalList.clear()
            originalList.addAll(results)

            peopleList.clear()
            // A new result restarts paging from the first page.
            currentPage = 1

            val size = results.size
            if (size > scrollThreshold) {
                peopleList.addAll(results.subList(0, scrollThreshold))
            } else {
                peopleList.addAll(results)
            }

            // Only the first page is sorted again, by surname and then first name, using the
            // same collation as above.
            orderResults(peopleList)

            // Posted so that hiding the spinner and scrolling to the top run after this method
            // finishes.
            binding.searchPeopleRV.post (Runnable {
                binding.progressBar.visibility = View.GONE
                binding.nestedView.smoothScrollTo(0, 0)
            })

            mapPeopleAdapter.notifyDataSetChanged()

        } else {
            binding.searchPeopleRV.visibility = View.GONE
        }
    }

    private fun orderResults(list: MutableList<Person>) {
        Collections.sort(list, ItemComparator())
    }

    private fun createSafeZoneForScroll(): Int {
        // Without an activity, the Point stays at 0,0 and the safe zone is 0.
        val display = activity?.windowManager?.getDefaultDisplay()
        val size = Point()
        display?.getSize(size)
        val height = size.y
        return height / 2
    }

    /**
     * doInBackground runs off the main thread; the other callbacks run on it and may touch the
     * views.
     */
    private inner class SearchAsyncTask(var text: String?) : AsyncTask<Void?, Void?, List<Person>?>() {
        override fun doInBackground(vararg params: Void?): List<Person>? {
            // A null text and an empty text fetch the same unfiltered list.
            if (text == null || text!!.isEmpty()){
                return MapSearchManager.getPeople()!!
            }
            else{
                return MapDataConnector.searchForPerson(text!!)!!
            }
        }

        override fun onPreExecute() {
            binding.progressBar.visibility = View.VISIBLE
        }

        override fun onPostExecute(result: List<Person>?) {
            // A cancelled task must not overwrite newer results.
            if(!isCancelled){
                setResults(result!!.toMutableList())
            }

            binding.progressBar.visibility = View.GONE
            searchAsyncTask = null;
        }

        override fun onCancelled(){
            // A newer task may already be stored in the field, so only this task's own reference
            // is cleared.
            if (searchAsyncTask === this) {
                searchAsyncTask = null;
            }
        }
    }

    companion object {
        /**
         * ComparisonChain compares lowercased surnames with the collator and falls back to first
         * names only when the surnames tie.
         */
        private class ItemComparator : Comparator<Person> {
            private val collator = Collator.getInstance(Locale.getDefault())

            override fun compare(o1: Person, o2: Person): Int {
                return ComparisonChain.start()
                    .compare(o1.surname.lowercase(Locale.ROOT), o2.surname.lowercase(Locale.ROOT), collator)
                    .compare(o1.firstName, o2.firstName, collator)
                    .result()
            }
        }
    }
}
