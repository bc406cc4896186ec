/*
 * Shows a searchable list of people and returns the one the user taps to the calling screen as the
 * "teacher" extra with RESULT_OK. Each text change from SearchManager cancels the running
 * SearchAsyncTask and starts a new one; an empty query loads everyone from MapSearchManager and
 * any other query asks MapDataConnector. Results are sorted by surname and kept whole in
 * originalList, while peopleList, which the adapter reads directly, holds only the pages loaded so
 * far. Scrolling down near the bottom of the NestedScrollView appends the next
 * scrollThreshold-sized chunk and advances currentPage.
 */
package cz.calvalor.pef.smartpef.common

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.os.AsyncTask
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView

import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView


import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.architecture.activity.BaseActivity as BaseSearchActivity
import cz.calvalor.pef.smartpef.common.search.SearchListener
import cz.calvalor.pef.smartpef.common.search.SearchManager
import cz.calvalor.pef.smartpef.modules.map.MapDataConnector
import cz.calvalor.pef.smartpef.modules.map.model.Person
import cz.calvalor.pef.smartpef.modules.map.search.MapSearchManager

import java.text.Collator
import java.util.Collections
import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

class SearchPeopleActivity : BaseSearchActivity(), CoroutineScope by MainScope() {

    override fun getLayout() = R.layout.activity_search_people

    private lateinit var searchManager: SearchManager

    /**
     * Shared by reference with SearchPeopleAdapter, so it must change only together with a
     * matching adapter notify call.
     */
    private val peopleList = mutableListOf<Person>()
    /**
     * The full sorted result set; peopleList is always a prefix of it.
     */
    private val originalList = mutableListOf<Person>()
    /**
     * Number of scrollThreshold-sized chunks already copied into peopleList, reset to 1 by every
     * new result set.
     */
    private var currentPage = 1
    private var scrollThreshold = 0
    /**
     * Pixel distance before the true bottom at which the next page starts loading.
     */
    private var safeZoneForScroll = 0

    private var searchAsyncTask: SearchAsyncTask? = null

    private lateinit var loadingProgress: LoadingView
    private lateinit var searchRecyclerview: RecyclerView
    private lateinit var nestedView: NestedScrollView
    private lateinit var backButton: ImageButton
    private lateinit var clearButton: ImageButton
    private lateinit var searchEditText: EditText
    private lateinit var noResultText: TextView

    private lateinit var adapter: SearchPeopleAdapter

    companion object {
        fun getIntent(context: Context): Intent {
            return Intent(context, SearchPeopleActivity::class.java)
        }
        private const val TAG = "SearchPeopleActivity"
    }

    /**
     * Both values are read before setViews, because setViews starts the first search, and its
     * results are paged with scrollThreshold.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViews()
        safeZoneForScroll = createSafeZoneForScroll()
        scrollThreshold = resources.getInteger(R.integer.scroll_threshold)
        setViews()
    }

    private fun initViews() {
        backButton = findViewById(R.id.back_button)
        clearButton = findViewById(R.id.clear_button)
        searchEditText = findViewById(R.id.search_edit_text)
        loadingProgress = findViewById(R.id.loading_progress)
        nestedView = findViewById(R.id.nested_scroll_view)
        noResultText = findViewById(R.id.no_result_text)
        searchRecyclerview = findViewById(R.id.search_recycler_view)
    }

    private fun setViews() {
        setAdapter()
        // A null query loads the full people list, so the screen is filled before the user types
        // anything.
        setSearchAsyncTask(null)
        searchManager = SearchManager(this, object : SearchListener {

            override fun onBackButtonPressed() {
                finish()
            }

            override fun onSearch(finalSearch: String) {
                //this is not used
            }

            override fun onSearchTextChange(text: String) {
                setSearchAsyncTask(text)
            }
        })
    }

    /**
     * Cancelling the previous task first means a slower, older query does not overwrite the
     * results of the newer one.
     */
    private fun setSearchAsyncTask(text: String?) {
        loadingProgress.visibility = View.VISIBLE
        searchAsyncTask?.cancel(true)
        searchAsyncTask = SearchAsyncTask(text)
        searchAsyncTask!!.execute()
    }

    private fun setAdapter() {
        searchRecyclerview.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        adapter = SearchPeopleAdapter(peopleList, object : PeopleSearchResultOnClickListener {
            override fun onSearchResultClick(person: Person) {
                val resultIntent = Intent()
                resultIntent.putExtra("teacher",person)
                setResult(Activity.RESULT_OK, resultIntent)
                finish()
            }
        })
        searchRecyclerview.adapter = adapter
        // Nested scrolling is off so the NestedScrollView alone scrolls and reports scroll
        // positions to the listener below.
        searchRecyclerview.isNestedScrollingEnabled = false
        nestedView.isSmoothScrollingEnabled = false
        nestedView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, _, scrollY, _, oldScrollY ->
            val view = v.getChildAt(v.childCount - 1)
            if (view != null) {
                // Fires only while scrolling down within the safe zone of the bottom. For example,
                // with content height 5000, viewport 1800 and a safe zone of 960, any downward
                // scroll at scrollY 2240 or more asks for the next page.
                if (scrollY >= view.measuredHeight - v.measuredHeight - safeZoneForScroll &&
                    scrollY > oldScrollY
                ) {
                    loadMoreData(currentPage + 1)
                }
            }
        })
    }

    /**
     * With a scrollThreshold of 20 and 45 results, page 2 copies indexes 20 to 39, and page 3
     * copies 40 to 44 because stopIndex is clamped to 45. The size check stops further loads once
     * every result is shown.
     */
    private fun loadMoreData(page: Int) {
        if (page > currentPage && peopleList.size < originalList.size) {
            val lastIndex = peopleList.size
            val startIndex = currentPage * scrollThreshold
            var stopIndex = page * scrollThreshold

            if (stopIndex > originalList.size)
                stopIndex = originalList.size
            if (startIndex < stopIndex) {
                val moreData = originalList.subList(startIndex, stopIndex)
                // The insert is posted rather than run inside the scroll callback, and lastIndex
                // is taken before posting so the notified range starts at the old end of the list.
                nestedView.post {
                    val insertedCount = moreData.size
                    peopleList.addAll(moreData)
                    adapter.notifyItemRangeInserted(
                        lastIndex,
                        insertedCount
                    )
                    currentPage = page
                }
            }
        }
    }

    private fun setResults(results: MutableList<Person>?) {
        if (results != null && results.isNotEmpty()) {
            // The collator uses the app's configured locale, so accented surnames sort by that
            // language's rules and not by raw character codes.
            val collator = Collator.getInstance(resources.configuration.locale)
            Collections.sort(results, Comparator<Person> { person1, person2 ->
                val surname1 = person1.surname.lowercase(Locale.getDefault())
                val surname2 = person2.surname.lowercase(Locale.getDefault())
                collator.compare(surname1, surname2)
            })
            noResultText.visibility = View.GONE
            searchRecyclerview.visibility = View.VISIBLE
            originalList.clear()
            originalList.addAll(results)
            peopleList.clear()
            val listSize = results.size

            // The first chunk is taken from the sorted results, so it keeps the order of the later chunks.
            if (listSize > scrollThreshold) {
                val subList = results.subList(0, scrollThreshold)
                peopleList.addAll(subList)
            } else {
                peopleList.addAll(results)
            }
            currentPage = 1
            searchRecyclerview.post {
                loadingProgress.visibility = View.GONE
                nestedView.smoothScrollTo(0, 0)
            }
            // New data can move the first row of each letter, so the adapter's stored header
            // positions are dropped before redrawing.
            adapter.clearLettersAndNotify()
        } else {
            searchRecyclerview.visibility = View.GONE
            noResultText.visibility = View.VISIBLE
            currentPage = 1
        }
    }

    private inner class SearchAsyncTask(var text: String?) : AsyncTask<Void, Void, List<Person>>() {

        override fun doInBackground(vararg params: Void?): List<Person> {
            // Runs on a background thread; a blank or null query returns everyone instead of
            // running a search.
            if (text.isNullOrEmpty()) {
                return MapSearchManager.getPeople()
            } else {
                val searchText = text!!
                return MapDataConnector.searchForPerson(searchText)
            }
        }

        override fun onPostExecute(result: List<Person>?) {
            if (!isCancelled) {
                setResults(result!!.toMutableList())
            }
            // The clear button is shown only while the field holds text, which reverses the hide
            // done in onPreExecute.
            if(!(searchEditText.text.isNullOrEmpty())) {
                clearButton.visibility = View.VISIBLE
            } else {
                clearButton.visibility = View.GONE
            }

            loadingProgress.visibility = View.GONE

            // Clears the reference so the next setSearchAsyncTask call has no finished task to
            // cancel.
            searchAsyncTask = null

        }

        override fun onPreExecute() {
            loadingProgress.visibility = View.VISIBLE
            clearButton.visibility = View.GONE
        }

        override fun onCancelled() {
            searchAsyncTask = null
        }
    }

    /**
     * Returns half the display height in pixels, for example 960 on a 1920-pixel-tall screen.
     */
    private fun createSafeZoneForScroll(): Int {
        val display = windowManager.defaultDisplay
        val size = Point()
        display.getSize(size)
        val half = size.y / 2
        return half
    }

}
