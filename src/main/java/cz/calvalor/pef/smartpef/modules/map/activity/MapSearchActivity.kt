/*
 * Shows a search screen for map items: typed text runs a background search, tapping a category
 * chip runs a category query, and an empty query shows the stored last searches. Every result path
 * ends in setResults, which keeps the full list in originalList, copies the first scrollThreshold
 * items into resultList (the list the results adapter displays), and resets currentPage. Scrolling
 * near the bottom then calls loadMoreData to append the next page. One search task and one
 * category task are tracked at a time, and starting a new one cancels the old. Choosing an item
 * stores it as a last search and returns its id and type to the caller, except a person, which
 * first opens a detail screen whose result is forwarded.
 */
package cz.calvalor.pef.smartpef.modules.map.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Point
import android.os.AsyncTask
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.common.collect.ComparisonChain

import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.architecture.activity.BaseActivity
import cz.calvalor.pef.smartpef.common.LoadingView
import cz.calvalor.pef.smartpef.common.search.SearchListener
import cz.calvalor.pef.smartpef.common.search.SearchManager
import cz.calvalor.pef.smartpef.common.utils.StringUtils
import cz.calvalor.pef.smartpef.modules.map.adapters.MapSearchCategoryAdapter
import cz.calvalor.pef.smartpef.modules.map.adapters.MapSearchResultsAdapter
import cz.calvalor.pef.smartpef.modules.map.database.DaoImplementations.MapLastSearchDao
import cz.calvalor.pef.smartpef.modules.map.model.Person
import cz.calvalor.pef.smartpef.modules.map.model.map.MapIndoorPoint
import cz.calvalor.pef.smartpef.modules.map.model.map.MapIndoorPolygon
import cz.calvalor.pef.smartpef.modules.map.model.map.MapItem
import cz.calvalor.pef.smartpef.modules.map.model.map.MapObject
import cz.calvalor.pef.smartpef.modules.map.model.map.MapOutdoorPoint
import cz.calvalor.pef.smartpef.modules.map.model.search.SearchCategory
import cz.calvalor.pef.smartpef.modules.map.search.MapSearchManager
import cz.calvalor.pef.smartpef.modules.map.search.SearchCategoryGenerator

import java.io.Serializable
import java.util.Collections

class MapSearchActivity : BaseActivity() {

    /**
     * Read from the "building_id" extra with -1 as default; setResults gets hideTopics = true when
     * it equals -1, and the value is also passed to the search and category queries.
     */
    private var buildingID: Long? = null

    /**
     * The items currently shown, shared with adapter by reference, so clearing or appending here
     * and then notifying the adapter changes the list on screen.
     */
    private var resultList: MutableList<MapItem>? = null
    private var adapter: MapSearchResultsAdapter? = null

    private lateinit var headerText: TextView

    private var topicsContainer: LinearLayout? = null
    private var categories: ArrayList<SearchCategory>? = null
    private var tagsAdapter: MapSearchCategoryAdapter? = null

    private var nestedScrollView: NestedScrollView? = null

    private var searchResultRecyclerView: RecyclerView? = null
    private var clearButton: ImageButton? = null
    private var searchEditText: EditText? = null

    private var mapSearchProgress: LoadingView? = null
    private var hintContainer: RelativeLayout? = null

    private var topicsRecyclerView: RecyclerView? = null
    private var lastSearchDao: MapLastSearchDao? = null

    /**
     * Page size: the number of items added per page, read from resources in onCreate.
     */
    private var scrollThreshold = 0
    private var searchAsyncTask: SearchAsyncTask? = null
    private var categoryAsyncTask: CategoryAsyncTask? = null

    /**
     * Full, possibly sorted, result set; loadMoreData copies pages out of it into resultList.
     */
    private val originalList = mutableListOf<MapItem>()

    /**
     * Last page already copied into resultList; setResults resets it to 1 because the first page
     * is added there directly.
     */
    private var currentPage = 1
    /**
     * Distance in pixels above the bottom of the scroll content at which the next page starts
     * loading.
     */
    private var safeZoneForScroll = 0

    private var searchManager: SearchManager? = null

    override fun getLayout(): Int {
        return R.layout.map_activity_map_search
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        buildingID = intent.getLongExtra("building_id", -1)

        nestedScrollView = findViewById(R.id.nestedScrollView)
        hintContainer = findViewById(R.id.hintContainer)

        mapSearchProgress = findViewById(R.id.map_search_progress)
        clearButton = findViewById(R.id.clear_button)
        searchEditText = findViewById(R.id.search_edit_text)

        headerText = findViewById(R.id.headerText)
        headerText.visibility = View.GONE

        // Both values are set before any results are shown, since setResults and the scroll
        // listener read them.
        safeZoneForScroll = createSafeZoneForScroll()
        scrollThreshold = resources.getInteger(R.integer.scroll_threshold)

        searchManager = SearchManager(this, object : SearchListener {
            override fun onBackButtonPressed() {
                finish()
            }

            override fun onSearchTextChange(text: String) {
                // Empty text shows the stored last searches instead of running a query.
                if (text.isEmpty()) {

                    if (buildingID != null) {
                        setResults(lastSearchDao?.allItems, buildingID == -1L, true)
                    }
                } else {

                    // Cancelling the running task keeps an older, slower query from overwriting
                    // results for the newer text; its onPostExecute also checks isCancelled.
                    if (searchAsyncTask != null) {
                        searchAsyncTask!!.cancel(true)
                    }

                    searchAsyncTask = SearchAsyncTask(text, buildingID!!)
                    searchAsyncTask!!.execute()
                }
                // Any text change drops the selected category chip.
                tagsAdapter!!.clearSelection()
                tagsAdapter!!.notifyDataSetChanged()
            }

            override fun onSearch(finalSearch: String) {
                // Submitting picks the first result shown, if any; with nothing listed it only
                // clears the chip selection.
                if (resultList!!.size > 0) {
                    finishActivity(resultList!![0])
                }
                tagsAdapter!!.clearSelection()
                tagsAdapter!!.notifyDataSetChanged()
            }
        })

        topicsContainer = findViewById(R.id.topicsContainer)
        topicsRecyclerView = findViewById(R.id.tagsRecyclerView)
        searchResultRecyclerView = findViewById(R.id.searchResultRecyclerView)

        // lastSearchDao and the results adapter are created here, before the initial setResults
        // below reads them.
        setCategories()
        lastSearchDao = MapLastSearchDao(this)
        setEmptyAdapter()

        if (buildingID != null)
            setResults(lastSearchDao?.allItems, buildingID == -1L, true)
    }

    private fun setEmptyAdapter() {
        val mLayoutManager = LinearLayoutManager(this)
        searchResultRecyclerView!!.layoutManager = mLayoutManager

        resultList = mutableListOf()
        // The adapter gets the same resultList instance, and a tap finishes with the tapped item.
        adapter = MapSearchResultsAdapter(this, resultList, true) { item -> finishActivity(item!!) }

        searchResultRecyclerView!!.adapter = adapter
        // With nested scrolling off, the RecyclerView scrolls as part of the NestedScrollView, so
        // paging is driven by that outer view's listener.
        searchResultRecyclerView!!.isNestedScrollingEnabled = false
        nestedScrollView!!.isSmoothScrollingEnabled = false
        // Loads the next page once the user scrolls down into the bottom safe zone
        nestedScrollView!!.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, _, scrollY, _, oldScrollY ->
            if (v.getChildAt(v.childCount - 1) != null) {

                // Example: with content 3000 px tall, a 1000 px viewport and a 500 px safe zone,
                // the next page is requested once scrollY reaches 1500 while moving down; upward
                // scrolls never load.
                if (scrollY >= v.getChildAt(v.childCount - 1).measuredHeight - v.measuredHeight - safeZoneForScroll
                    && scrollY > oldScrollY) {
                    loadMoreData(currentPage + 1)
                }
            }
        })
    }

    private fun loadMoreData(page: Int) {
        // Rejects pages already loaded, so repeated scroll events at the same position do nothing.
        if (page <= currentPage) {
            return
        }

        // Stops once every item of originalList is shown.
        val startItem = resultList!!.size
        if (startItem >= originalList.size) {
            return
        }

        // Example: page size 20, currentPage 1, page 2 and 45 results give items 20 to 39; page 3
        // gives 40 to 44 after clamping; page 4 returns at the size check.
        var startPosition = currentPage * scrollThreshold

        var lastPosition = scrollThreshold * page

        if (lastPosition > originalList.size) {

            lastPosition = originalList.size
        }

        if (startPosition >= lastPosition) {
            return
        }

        // subList is a view of originalList, not a copy.
        val resultSubList = originalList.subList(startPosition, lastPosition)
        // currentPage advances at once, so repeated scroll events do not queue this page again.
        // The append runs on the UI thread, so the adapter sees the insert only after the list has grown.
        currentPage = page
        nestedScrollView!!.post {
            val insertAt = resultList!!.size
            resultList!!.addAll(resultSubList)
            adapter!!.notifyItemRangeInserted(insertAt, resultSubList.size)
        }
    }

    private fun setCategories() {

        categories = SearchCategoryGenerator.getListOfSearchCategories(this)
        topicsRecyclerView!!.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        // Each chip tap cancels any running category task and starts a new one for the tapped
        // category; the chip list redraw is posted to the RecyclerView's queue.
        tagsAdapter = MapSearchCategoryAdapter(this, categories) { category ->
            topicsRecyclerView!!.post {
                tagsAdapter!!.notifyDataSetChanged()
            }

            if (categoryAsyncTask != null) {
                categoryAsyncTask!!.cancel(true)
            }
            categoryAsyncTask = CategoryAsyncTask(category!!)
            categoryAsyncTask!!.execute()
        }

        topicsRecyclerView!!.adapter = tagsAdapter
    }

    private inner class SearchAsyncTask(private val text: String, private val buildingID: Long) : AsyncTask<Void, Void, List<MapItem>>() {

        override fun doInBackground(vararg params: Void): List<MapItem> {

            // The query text is passed through StringUtils.convertIntoSearchableString before
            // matching, on a background thread.
            return MapSearchManager.search(StringUtils.convertIntoSearchableString(text), buildingID)
        }

        override fun onPostExecute(result: List<MapItem>) {
            // Results are dropped if the field was cleared meanwhile or the task was cancelled;
            // otherwise they are shown with topics hidden and not marked as last search.
            if (searchEditText!!.text.toString().isNotEmpty() && !isCancelled) {
                setResults(result, true, false)
            }
            clearButton!!.visibility = View.VISIBLE
            mapSearchProgress!!.visibility = View.GONE
            searchAsyncTask = null
        }

        /**
         * Swaps the clear button for the progress view while the query runs.
         */
        override fun onPreExecute() {
            clearButton!!.visibility = View.GONE
            mapSearchProgress!!.visibility = View.VISIBLE
        }

        override fun onCancelled() {
            // A cancelled task restores last searches when the field is empty, otherwise removes
            // the listed views while a newer query runs.
            if (searchEditText?.text.toString().isEmpty()) {
                setResults(lastSearchDao?.allItems, buildingID == -1L, true)
            } else {
                if (searchResultRecyclerView!!.layoutManager != null) {
                    searchResultRecyclerView!!.layoutManager!!.removeAllViews()
                }
            }
            // A task cancelled by onSearchTextChange has already been replaced in searchAsyncTask,
            // so only a task that is still current resets the spinner, leaving it visible for the
            // newer query.
            if (searchAsyncTask === this) {
                clearButton!!.visibility = View.VISIBLE
                mapSearchProgress!!.visibility = View.GONE
                searchAsyncTask = null
            }
        }
    }

    private inner class CategoryAsyncTask(var category: SearchCategory) : AsyncTask<Void, Void, List<MapItem>>() {

        override fun doInBackground(vararg params: Void): List<MapItem> {
            var result: MutableList<MapItem> = ArrayList()

            // Each searchType value selects one query; a value with no branch returns the empty
            // list, which setResults shows as the empty state with the hint.
            if (category.searchType == 1) {

                result = MapSearchManager.getAllPersons()
            }

            if (category.searchType == 4) {

                result = MapSearchManager.getIndoorMapObjects("department", buildingID)
            }

            if (category.searchType == 2) {

                result = MapSearchManager.getIndoorMapObjects("classroom_and_laboratory", buildingID)
            }

            if (category.searchType == 3) {

                result = MapSearchManager.getIndoorMapObjects("office", buildingID)
            }

            if (category.searchType == 5) {

                // These branches add to the initial empty list instead of replacing it, which
                // gives the same items since no other branch matches the same type.
                val buildingResults = MapSearchManager.getAllBuildings()
                result.addAll(buildingResults)
            }

            if (category.searchType == 6) {

                val stopResults = MapSearchManager.getOutdoorMapObjects("transportation_stop")
                result.addAll(stopResults)
            }

            if (category.searchType == 7) {

                result = MapSearchManager.getAllFoodPlaces(buildingID)
            }

            if(category.searchType == 9){
                result = MapSearchManager.getIndoorMapObjects("toilet_male",buildingID)
            }

            if(category.searchType == 10){
                result = MapSearchManager.getIndoorMapObjects("toilet_female",buildingID)
            }

            if(category.searchType == 11){
                result = MapSearchManager.getIndoorMapObjects("toilet_handicapped",buildingID)
            }

            return result
        }

        override fun onPostExecute(result: List<MapItem>) {
            if (!isCancelled) {
                // Category results are sorted by setResults unless buildingID is -1, in which case
                // topics are hidden and the order is kept.
                val buildingSelected = buildingID != null && buildingID == -1L
                setResults(result, buildingSelected, false)
            }
            clearButton!!.visibility = View.GONE
            mapSearchProgress!!.visibility = View.GONE
        }

        override fun onPreExecute() {
            clearButton!!.visibility = View.GONE
            mapSearchProgress!!.visibility = View.VISIBLE
        }

        override fun onCancelled(mapItems: List<MapItem>) {
            super.onCancelled(mapItems)
        }
    }

    private fun finishActivity(result: MapItem) {
        val dao = MapLastSearchDao(this)
        // resultType stays -1 for items of none of the checked classes; such a choice is not
        // stored, and the caller receives a null id with type -1.
        var resultType = -1
        var resultID: Long? = null
        var finish = true
        // A person opens its detail screen with request code 222 and this screen stays open; the
        // reply is handled in onActivityResult.
        if (result is Person) {
            finish = false
            resultID = result.id
            resultType = 1
            val i = PersonDetailActivity.createIntent(this, result.id, false)
            startActivityForResult(i, 222)
        }

        if (result is MapOutdoorPoint) {
            resultID = result.id
            resultType = 1002
        }

        if (result is MapIndoorPoint) {
            resultID = result.id
            resultType = 1001
        }

        if (result is MapIndoorPolygon) {
            resultID = result.id
            resultType = 1003
        }

        // Stores the choice so the empty-query view can list it among the last searches.
        if (resultType != -1 && resultID != null) {
            dao.add(resultID, resultType)
        }

        if (finish) {
            val i = Intent()
            // The cast selects the Serializable overload of putExtra, so a null id can be passed.
            i.putExtra("object_id", resultID as Serializable?)
            i.putExtra("object_type", resultType)
            setResult(Activity.RESULT_OK, i)
            finish()
        }
    }

    /**
     * Persons sort by surname, then first name. Map objects are compared with m2 first, so
     * building, floor and name sort descending. Items of different kinds are grouped: persons,
     * then indoor polygons, indoor points and other map objects.
     */
    class ItemComparator : Comparator<MapItem> {
        /**
         * The when checks run top to bottom, so the first matching type decides the rank. Example:
         * a person against an indoor point gives 0 compared with 2, a negative result, so the
         * person comes first.
         */
        private fun rank(m: MapItem): Int = when (m) {
            is Person -> 0
            is MapIndoorPolygon -> 1
            is MapIndoorPoint -> 2
            is MapObject -> 3
            else -> 4
        }

        override fun compare(m1: MapItem, m2: MapItem): Int {
            // Items of different rank never reach the field comparisons below.
            val rankOrder = rank(m1).compareTo(rank(m2))
            if (rankOrder != 0) {
                return rankOrder
            }
            // Two items of the same rank that are neither two persons nor two MapObjects compare
            // as equal, which keeps their relative order since Collections.sort is stable.
            var result = 0

            if (m1 is Person && m2 is Person) {
                result = ComparisonChain.start()
                    .compare(m1.getSurname(), m2.getSurname())
                    .compare(m1.getFirstName(), m2.getFirstName())
                    .result()
            } else if (m1 is MapObject && m2 is MapObject) {

                var comparisonResult = ComparisonChain.start()

                // Argument order m2, m1 reverses each comparison, so for two polygons a building
                // named "B" sorts before "A"; the floor name and then the item name break ties the
                // same way.
                if (m1 is MapIndoorPolygon && m2 is MapIndoorPolygon) {
                    comparisonResult = comparisonResult
                        .compare(
                            m2.building.getName(),
                            m1.building.getName()
                        )
                        .compare(m2.buildingFloor.getName(), m1.buildingFloor.getName())
                }

                if (m1 is MapIndoorPoint && m2 is MapIndoorPoint) {
                    comparisonResult = comparisonResult
                        .compare(
                            m2.building.getName(),
                            m1.building.getName()
                        )
                        .compare(m2.buildingFloor.getName(), m1.buildingFloor.getName())
                }

                // Every MapObject pair ends with the item name, reversed; for polygons and indoor
                // points it comes after building and floor.
                result = comparisonResult
                    .compare(m2.getName(), m1.getName())
                    .result()
            }

            return result
        }
    }

    private fun orderResults(list: List<MapItem>) {
        // Sorts in place, so the list passed to setResults is itself reordered.
        Collections.sort(list, ItemComparator())
    }

    private fun setResults(results: List<MapItem>?, hideTopics: Boolean, lastSearch: Boolean) {
        // Non-empty results: store them all, show only the first page and reset paging.
        if (results != null && results.size > 0) {
            if (!hideTopics) {
                orderResults(results)
            }
            originalList.clear()
            originalList.addAll(results)

            resultList!!.clear()
            // Example: with page size 20, 45 results show 20 now and the rest through
            // loadMoreData.
            if (results.size > scrollThreshold) {
                resultList!!.addAll(results.subList(0, scrollThreshold))
            } else {
                resultList!!.addAll(results)
            }
            currentPage = 1
            adapter!!.setLastSearch(lastSearch)

            // The visibility changes and the scroll to the top are posted to run after the
            // RecyclerView's pending work.
            searchResultRecyclerView!!.post {
                if (hideTopics) {
                    topicsContainer!!.visibility = View.GONE
                } else {
                    topicsContainer!!.visibility = View.VISIBLE
                }
                hintContainer!!.visibility = View.GONE
                searchResultRecyclerView!!.visibility = View.VISIBLE
                mapSearchProgress!!.visibility = View.GONE
                nestedScrollView!!.smoothScrollTo(0, 0)
            }
            adapter!!.notifyDataSetChanged()

        } else {
            // Empty or null results clear both lists and hide the result list; the hint shows only
            // when this is not the last-search view, so an empty history shows neither.
            currentPage = 1
            originalList.clear()
            resultList!!.clear()
            adapter!!.notifyDataSetChanged()
            if (hideTopics) {
                topicsContainer!!.visibility = View.GONE
            } else {
                topicsContainer!!.visibility = View.VISIBLE
            }
            if (lastSearch) {
                hintContainer!!.visibility = View.GONE
            } else {
                hintContainer!!.visibility = View.VISIBLE
            }
            headerText.visibility = View.GONE
            searchResultRecyclerView!!.visibility = View.GONE
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Compares resultCode with 222 and passes the person's id on to this screen's caller with
        // result code 222 and type 1003.
        if (resultCode == 222) {
            val personId = data!!.getLongExtra("object_id", -1)
            val intent = Intent()
            intent.putExtra("object_id", personId)
            intent.putExtra("object_type", 1003)
            setResult(222, intent)
            finish()
        }
    }

    // Half of the screen height
    private fun createSafeZoneForScroll(): Int {
        val display = windowManager.defaultDisplay
        val size = Point()
        display.getSize(size)
        // Example: a 1920 px tall display gives 960 px.
        return size.y / 2
    }

    companion object {
        private const val TAG = "MapSearchActivity"
    }
}
