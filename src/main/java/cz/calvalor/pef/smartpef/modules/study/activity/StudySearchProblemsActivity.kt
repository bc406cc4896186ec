/*
 * Searches study problems live as the user types, shows matching problems in a list, and opens a
 * detail bottom dialog for the first match when the search is submitted. onCreate builds the
 * views, asks the view model to load problem items, observes favourites and wires SearchManager
 * callbacks to the view model. Two lists are shared state: resultProblemsList is filled by
 * setResults and cleared on empty input, and favouriteProblemsList is refreshed by the favourites
 * observer. onSearch reads both lists to pick the first result and its favourite flag.
 */
package cz.calvalor.pef.smartpef.modules.study.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.architecture.activity.BaseMVVMActivity
import cz.calvalor.pef.smartpef.common.search.SearchListener
import cz.calvalor.pef.smartpef.common.search.SearchManager
import cz.calvalor.pef.smartpef.modules.study.parts.favouriteProblems.StudyFavouriteProblem
import cz.calvalor.pef.smartpef.modules.study.parts.problems.model.StudyProblemItemResponse
import cz.calvalor.pef.smartpef.modules.study.parts.studyRequest.adapters.StudyRequestsAdapter
import cz.calvalor.pef.smartpef.modules.study.parts.studyRequest.viewmodel.StudyRequestViewModel
import cz.calvalor.pef.smartpef.modules.study.parts.studyRequest.views.StudyProblemItemBottomDialogFragment

class StudySearchProblemsActivity :
    BaseMVVMActivity<StudyRequestViewModel>(StudyRequestViewModel::class.java) {

    override fun getLayout(): Int {
        return R.layout.activity_study_search_problems_activity
    }

    private lateinit var searchManager: SearchManager
    private lateinit var hintText: TextView
    private lateinit var adapter: StudyRequestsAdapter
    private lateinit var recyclerView: RecyclerView
    /**
     * Holds the latest result set so onSearch can open its first item.
     */
    private val resultProblemsList = mutableListOf<StudyProblemItemResponse>()

    /**
     * Local copy of the observed favourites, so isProblemFavourite can answer without querying the
     * adapter or view model.
     */
    private val favouriteProblemsList = mutableListOf<StudyFavouriteProblem>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run before the adapter is used below, because adapter is lateinit and would throw
        // UninitializedPropertyAccessException if read earlier.
        initViews()

        viewModel.getStudyProblemItems()

        // The same listener goes to the adapter and to the dialog opened in onSearch, so
        // favouriting from either place calls setFavouriteProblem.
        val listener = object : StudyProblemItemBottomDialogFragment.ProblemItemListener {
            override fun onClickFavouriteButton(problemId: Int) {
                viewModel.setFavouriteProblem(problemId)
            }
        }

        adapter.setListener(listener)

        // Each emission replaces the whole local list rather than merging, so removed favourites
        // also disappear, and the adapter gets the same data.
        viewModel.getAllFavouritesProblems().observe(this) {
            favouriteProblemsList.clear()
            favouriteProblemsList.addAll(it)
            adapter.setFavourites(favouriteProblems = it)
        }

        searchManager = SearchManager(this, object : SearchListener {
            override fun onSearch(finalSearch: String) {
                // With no current results, submitting the search does nothing; otherwise only the
                // first match is opened.
                if (resultProblemsList.isNotEmpty()) {
                    val problem = resultProblemsList[0]
                    val isFavourite = isProblemFavourite(problem)

                    val dialog = StudyProblemItemBottomDialogFragment.newInstance(
                        problem,
                        listener,
                        isFavourite
                    )
                    dialog.show(supportFragmentManager, dialog.tag)
                }
            }

            override fun onBackButtonPressed() {
                finish()
            }

            override fun onSearchTextChange(changedText: String?) {
                // Empty or null text hides both the list and the hint, while a non-empty query
                // with no matches shows the hint through setResults.
                if (changedText != null && changedText.isNotEmpty()) {
                    setResults(viewModel.searchProblems(changedText))
                } else {
                    resultProblemsList.clear()
                    recyclerView.visibility = View.GONE
                    hintText.visibility = View.GONE
                }

            }

        })

    }

    private fun initViews() {
        hintText = findViewById(R.id.textHint)
        recyclerView = findViewById(R.id.searchProblemsRecyclerView)
        recyclerView.layoutManager = LinearLayoutManager(this)

        adapter = StudyRequestsAdapter(supportFragmentManager)

        recyclerView.adapter = adapter
    }

    /**
     * For three matches, the list shows them and hides the hint. For null or an empty list, stale
     * results are cleared so onSearch cannot open an old item, and the hint is shown.
     */
    private fun setResults(elements: List<StudyProblemItemResponse>?) {
        if (!elements.isNullOrEmpty()) {
            resultProblemsList.clear()
            resultProblemsList.addAll(elements)
            adapter.setRequests(elements.toMutableList())
            hintText.visibility = View.GONE
            recyclerView.visibility = View.VISIBLE
        } else {
            resultProblemsList.clear()
            hintText.visibility = View.VISIBLE
            recyclerView.visibility = View.GONE
        }

    }

    /**
     * Linear scan comparing the problem's id with each favourite's problemId. It returns false
     * when no favourites have arrived yet.
     */
    private fun isProblemFavourite(problemItem: StudyProblemItemResponse): Boolean {
        favouriteProblemsList.forEach {
            if (problemItem.id == it.problemId) {
                return true
            }
        }
        return false
    }

}
