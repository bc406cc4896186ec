/*
 * Shows a problem picker: a toolbar whose three titled tabs are bound to a pager, with the pages
 * supplied by a TabsViewPagerStudyRequestAdapter, plus pull-to-refresh that asks that adapter to
 * update its fragments. A search menu action opens StudySearchProblemsActivity for a result. When
 * a search or category request comes back OK, the returned "code" extra is copied into this
 * activity's own result and the activity finishes, passing the pick back to its caller.
 */
package cz.calvalor.pef.smartpef.modules.study.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.architecture.activity.BaseActivity
import cz.calvalor.pef.smartpef.databinding.StudyActivityStudyRequestBinding
import cz.calvalor.pef.smartpef.modules.study.SwipeRefreshLayoutViewPager
import cz.calvalor.pef.smartpef.modules.study.constants.IntentConstants
import cz.calvalor.pef.smartpef.modules.study.parts.studyRequest.adapters.TabsViewPagerStudyRequestAdapter
import java.io.Serializable

class StudyRequestActivity: BaseActivity(), SwipeRefreshLayout.OnRefreshListener {

    override fun getLayout(): Int = R.layout.study_activity_study_request
    private lateinit var binding: StudyActivityStudyRequestBinding
    private lateinit var swipeRefreshLayout: SwipeRefreshLayoutViewPager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = StudyActivityStudyRequestBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setToolbar()
        initTabLayout()

        // Relies on initTabLayout having already assigned the lateinit swipeRefreshLayout; moving
        // this line above that call would throw UninitializedPropertyAccessException.
        swipeRefreshLayout.setOnRefreshListener(this)
    }

    /**
     * The cast holds only because initTabLayout installs a TabsViewPagerStudyRequestAdapter; any
     * other adapter on the pager would make it throw ClassCastException.
     */
    override fun onRefresh() {
        (binding.content.viewPager.adapter as TabsViewPagerStudyRequestAdapter).updateFragments()
        // The spinner is cleared as soon as updateFragments returns, so it does not wait for any
        // loading the fragments start afterwards.
        swipeRefreshLayout.isRefreshing = false
    }

    private fun setToolbar(){
        setSupportActionBar(binding.toolbarLayout.toolbar)
        supportActionBar!!.title = getString(R.string.study_select_problem)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        binding.toolbarLayout.toolbar.setNavigationOnClickListener {
            // No result is set here, so the caller receives the default canceled result.
            finish()
        }
    }

    private fun initTabLayout(){
        swipeRefreshLayout = binding.content.swipeRefreshLayout
        binding.content.viewPager.adapter = TabsViewPagerStudyRequestAdapter(this)

        val mPager = binding.content.viewPager
        mPager.adapter = binding.content.viewPager.adapter
        mPager.offscreenPageLimit = binding.content.viewPager.childCount

        // Titles are chosen by pager position (0 all, 1 categories, 2 favourites); any tab at a
        // position above 2 gets no text.
        val tabLayoutMediator = TabLayoutMediator(
            binding.toolbarLayout.tabs,
            binding.content.viewPager,
            TabLayoutMediator.TabConfigurationStrategy { tab: TabLayout.Tab, position: Int ->
                when(position){
                    0 -> tab.text = this@StudyRequestActivity.getString(R.string.study_problems_all)
                    1 -> tab.text = this@StudyRequestActivity.getString(R.string.study_problems_categories)
                    2 -> tab.text = this@StudyRequestActivity.getString(R.string.study_problems_favourites)
                }
            }
        )
        // Without attach the tab strip is never filled or linked to the pager.
        tabLayoutMediator.attach()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_study_request, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * The MenuItem is not read; the request code is what lets onActivityResult recognise the
     * search reply.
     */
    fun searchProblems(item: MenuItem) {
        startActivityForResult(Intent(this, StudySearchProblemsActivity::class.java), IntentConstants.STUDY_PROBLEM_VIA_SEARCH_REQUEST_CODE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Category requests are forwarded the same way, so a pick made deeper in either flow
        // propagates back through this screen.
        if(requestCode == IntentConstants.STUDY_PROBLEM_VIA_SEARCH_REQUEST_CODE || requestCode == IntentConstants.STUDY_PROBLEM_VIA_CATEGORY_REQUEST_CODE){
            if(resultCode == Activity.RESULT_OK){
                // A missing extra yields -1 and a null data intent yields null; either value is
                // still stored under "code".
                val id = data?.getIntExtra("code", -1)
                val intent = Intent()
                // Casting to Serializable? selects that putExtra overload, which accepts the
                // nullable Int.
                intent.putExtra("code", id as Serializable?)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }
    }
}
