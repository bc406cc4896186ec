/*
 * Binds problem categories to rows of a RecyclerView and opens the problem list for the tapped
 * category. onCreateViewHolder inflates one row layout, onBindViewHolder fills it from
 * requestList, and setRequests replaces that list's contents and redraws every row. A click starts
 * StudyRequestListActivity for a result, so the hosting activity receives it under
 * STUDY_PROBLEM_VIA_CATEGORY_REQUEST_CODE.
 */
package cz.calvalor.pef.smartpef.modules.study.parts.studyRequest.adapters

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.architecture.adapter.BaseRecyclerViewAdapter
import cz.calvalor.pef.smartpef.architecture.viewholder.BaseViewHolder
import cz.calvalor.pef.smartpef.modules.study.constants.IntentConstants
import cz.calvalor.pef.smartpef.modules.study.activity.StudyRequestListActivity
import cz.calvalor.pef.smartpef.modules.study.parts.problemsCategory.model.StudyProblemsCategoryResponse
import cz.calvalor.pef.smartpef.modules.study.parts.studyRequest.views.StudyRequestCategoryRowView
import cz.calvalor.pef.smartpef.modules.study.utils.StudyUtils

class StudyRequestCategoryAdapter(
    private val activity: Activity,
    private val requestList: MutableList<StudyProblemsCategoryResponse> = mutableListOf()
) : BaseRecyclerViewAdapter<StudyProblemsCategoryResponse>() {

    inner class StudyRequestCategoryItemViewHolder(view: View) : BaseViewHolder(view) {
        val item: StudyRequestCategoryRowView = view.findViewById(R.id.requestCategoryRowView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.study_request_category_row_view, parent, false)
        return StudyRequestCategoryItemViewHolder(view)
    }

    override fun getItemCount() = requestList.size

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val request = requestList[position]
        (holder as StudyRequestCategoryItemViewHolder).let {
            val requestCategoryName = StudyUtils.getLanguageText(request.name, request.nameEn)
            it.item.requestCategoryName = requestCategoryName
            // The click handler captures this row's request and its displayed name at bind time.
            // The category id must be non-null, or the !! throws when the row is tapped.
            it.item.setOnClickListener {
                activity.startActivityForResult(StudyRequestListActivity.createIntent(activity, request.id!!, requestCategoryName), IntentConstants.STUDY_PROBLEM_VIA_CATEGORY_REQUEST_CODE)
            }
        }
    }

    fun setRequests(requestList: List<StudyProblemsCategoryResponse>) {
        // Contents are copied into the list the adapter holds. If a list was passed to the
        // constructor, that list is the one changed here.
        this.requestList.clear()
        this.requestList.addAll(requestList)
        notifyDataSetChanged()
    }

}
