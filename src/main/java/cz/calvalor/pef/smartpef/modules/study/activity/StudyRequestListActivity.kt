/*
 * Lists the study problems of one category, whose id and name arrive as extras built by
 * createIntent. The view model loads the problem items, then the category list and the favourites
 * are observed together so the adapter receives both. Tapping the favourite button in an item's
 * bottom dialog is routed back to the view model.
 */
package cz.calvalor.pef.smartpef.modules.study.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.architecture.activity.BaseMVVMActivity
import cz.calvalor.pef.smartpef.databinding.ActivityStudyRequestListBinding
import cz.calvalor.pef.smartpef.modules.study.parts.studyRequest.adapters.StudyRequestsAdapter
import cz.calvalor.pef.smartpef.modules.study.parts.studyRequest.viewmodel.StudyRequestViewModel
import cz.calvalor.pef.smartpef.modules.study.parts.studyRequest.views.StudyProblemItemBottomDialogFragment

class StudyRequestListActivity: BaseMVVMActivity<StudyRequestViewModel>(StudyRequestViewModel::class.java) {

    override fun getLayout(): Int = R.layout.activity_study_request_list
    /**
     * Stays -1 when the extra is missing, and that value is still passed to
     * getProblemItemsByCategory.
     */
    private var categoryId: Int = -1
    private var categoryName: String? = null
    private lateinit var binding: ActivityStudyRequestListBinding
    private lateinit var adapter: StudyRequestsAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityStudyRequestListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Must run first, because setToolbar reads categoryName and the observer below reads
        // categoryId.
        getIntentData()
        setToolbar()
        initViews()
        val listener = object : StudyProblemItemBottomDialogFragment.ProblemItemListener{
            override fun onClickFavouriteButton(problemId: Int) {
                viewModel.setFavouriteProblem(problemId)
            }
        }

        viewModel.getStudyProblemItems()

        val favourites = viewModel.getAllFavouritesProblems()
        // Each new category list removes the previous favourites observer before adding one that
        // captures this list. Only one such observer is live at a time. The adapter is filled only
        // once favourites emit and is refilled on every later favourites change.
        viewModel.getProblemItemsByCategory(categoryId).observe(this) { list ->
            favourites.removeObservers(this)
            favourites.observe(this) {
                adapter.setRequests(list)
                adapter.setListener(listener)
                adapter.setFavourites(it)
            }
        }
    }

    private fun setToolbar(){
        setSupportActionBar(binding.toolbarLayout.toolbar)
        // A null category name falls back to the generic list title.
        supportActionBar!!.title = categoryName?: getString(R.string.title_activity_study_request_list)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        binding.toolbarLayout.toolbar.setNavigationOnClickListener {
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
    }

    private fun initViews(){
        binding.content.recyclerView.layoutManager = LinearLayoutManager(this)

        adapter = StudyRequestsAdapter(supportFragmentManager)
        binding.content.recyclerView.adapter = adapter
    }

    private fun getIntentData(){
        val intent: Intent = intent
        categoryId = intent.getIntExtra("problem_category_id", -1)
        categoryName = intent.getStringExtra("problem_category_name_text")
    }

    companion object{
        /**
         * The extra keys must match those read in getIntentData; passing a null categoryName gives
         * the fallback toolbar title.
         */
        fun createIntent(context: Context, categoryId: Int, categoryName: String?): Intent{
            return Intent(context, StudyRequestListActivity::class.java).putExtra("problem_category_id", categoryId).putExtra("problem_category_name_text", categoryName)
        }
    }
}
