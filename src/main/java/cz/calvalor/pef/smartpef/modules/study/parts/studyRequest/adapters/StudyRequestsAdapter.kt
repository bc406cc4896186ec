/*
 * Lists study problems in a RecyclerView and opens a bottom dialog for the tapped problem. Each
 * row shows the name chosen by StudyUtils.getLanguageText. A click builds
 * StudyProblemItemBottomDialogFragment with the problem, the stored listener, and whether the
 * problem is in favouriteProblemList. setRequests and setFavourites each replace one list's
 * contents and redraw all rows. setListener must run before any row is tapped, because listener is
 * lateinit and is read only inside the click handler.
 */
package cz.calvalor.pef.smartpef.modules.study.parts.studyRequest.adapters

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentManager

import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.architecture.adapter.BaseRecyclerViewAdapter
import cz.calvalor.pef.smartpef.architecture.viewholder.BaseViewHolder
import cz.calvalor.pef.smartpef.modules.study.parts.favouriteProblems.StudyFavouriteProblem
import cz.calvalor.pef.smartpef.modules.study.parts.problems.model.StudyProblemItemResponse
import cz.calvalor.pef.smartpef.modules.study.parts.studyRequest.views.RequestRowView
import cz.calvalor.pef.smartpef.modules.study.parts.studyRequest.views.StudyProblemItemBottomDialogFragment
import cz.calvalor.pef.smartpef.modules.study.utils.StudyUtils

class StudyRequestsAdapter(
    private val supportFragmentManager: FragmentManager,
    private val requestList: MutableList<StudyProblemItemResponse> = mutableListOf(),
    private val favouriteProblemList: MutableList<StudyFavouriteProblem> = mutableListOf()
) : BaseRecyclerViewAdapter<StudyProblemItemResponse>() {

    inner class StudyRequestItemViewHolder(view: View) : BaseViewHolder(view) {
        val item: RequestRowView = view.findViewById(R.id.requestRowView)
    }

    /**
     * Reading this before setListener has been called throws UninitializedPropertyAccessException.
     * This happens at click time, not at bind time.
     */
    private lateinit var listener: StudyProblemItemBottomDialogFragment.ProblemItemListener

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.study_request_row_view, parent, false)
        return StudyRequestItemViewHolder(view)
    }

    override fun getItemCount(): Int {
        Log.e("StudyRequestsAdapter", "getItemCount: " + requestList.size)
        return requestList.size
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val request = requestList[position]
        Log.e("StudyRequestsAdapter", "onBindViewHolder: " + request)
        Log.e("StudyRequestsAdapter", "onBindViewHolder: " + request.name)
        (holder as StudyRequestItemViewHolder).let {
            it.item.requestName = StudyUtils.getLanguageText(request.name, request.nameEn)
            it.item.setOnClickListener {
                // Favourite status is looked up on each click rather than at bind, so a later
                // setFavourites affects the next dialog even for rows that were not rebound.
                val isFavourite = isProblemFavourite(request)
                val fragment = StudyProblemItemBottomDialogFragment.newInstance(request, listener, isFavourite)
                fragment.show(supportFragmentManager, fragment.tag)
            }
        }
    }

    fun setListener(listener: StudyProblemItemBottomDialogFragment.ProblemItemListener) {
        this.listener = listener
    }

    fun setRequests(requestList: List<StudyProblemItemResponse>) {
        this.requestList.clear()
        this.requestList.addAll(requestList)
        notifyDataSetChanged()
    }

    /**
     * Linear scan by id. With favourites whose problemIds are 3 and 7, a problem with id 7 returns
     * true at the second entry, and id 5 returns false after both are checked.
     */
    private fun isProblemFavourite(problem: StudyProblemItemResponse): Boolean {
        for (it in favouriteProblemList) {
            if (problem.id == it.problemId) {
                return true
            }
        }
        return false
    }

    fun setFavourites(favouriteProblems: List<StudyFavouriteProblem>) {
        this.favouriteProblemList.clear()
        this.favouriteProblemList.addAll(favouriteProblems)
        notifyDataSetChanged()
    }

}
