/*
 * Hosts the to-do screen, which has a toolbar, a three-tab pager (All tasks, Today, Archive), an
 * add-task button and a Compose overlay that shows an intro sheet. createIntent chooses the
 * starting tab through an int extra. onCreate reads that extra into tabIndices before
 * initializeTabLayout uses it to select the pager page. The pager adapter creates and caches one
 * fragment per tab. A page callback fades the add button out on the Archive tab and back in on the
 * others, and an OK result from a task detail screen moves the pager to the tab index it carries.
 */
package cz.calvalor.pef.smartpef.modules.todo.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.architecture.activity.BaseMVVMActivity
import cz.calvalor.pef.smartpef.architecture.adapter.BaseViewPagerAdapter
import cz.calvalor.pef.smartpef.compose.theme.AppTheme
import cz.calvalor.pef.smartpef.data.datastore.DataStoreRepository
import cz.calvalor.pef.smartpef.databinding.TodoActivityTodoMainBinding
import cz.calvalor.pef.smartpef.modules.settings.activity.getColorTheme
import cz.calvalor.pef.smartpef.modules.todo.constants.IntentCodes
import cz.calvalor.pef.smartpef.modules.todo.fragments.TodoAllTasksFragment
import cz.calvalor.pef.smartpef.modules.todo.fragments.TodoArchiveFragment
import cz.calvalor.pef.smartpef.modules.todo.fragments.TodoTodayFragment
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(BaseMVVMActivity::class)
class ToDoMainActivity() :
    Hilt_ToDoMainActivity<ToDoMainViewModel>(ToDoMainViewModel::class.java) {

    override fun getLayout(): Int = R.layout.todo_activity_todo_main


    companion object{
        const val EXTRA_TAB_OPTION = "TAB_OPTION"
        const val TAB_TODAY_REQUEST = 1
        /**
         * The extra is added only when todayTab is true. Without it, onCreate's default of 0 opens
         * All tasks, while TAB_TODAY_REQUEST (1) selects the Today page at pager position 1.
         */
        fun createIntent(context: Context, todayTab: Boolean): Intent {
            val intent = Intent(context, ToDoMainActivity::class.java)
            if(todayTab){
                intent.putExtra(EXTRA_TAB_OPTION, TAB_TODAY_REQUEST)
            }
            return intent
        }
    }

    private lateinit var binding: TodoActivityTodoMainBinding

    @Inject
    lateinit var dataStore: DataStoreRepository

    /**
     * Pager position to show. It is set from the launch intent in onCreate and from a task detail
     * result in onActivityResult.
     */
    private var tabIndices = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TodoActivityTodoMainBinding.inflate(layoutInflater)
        // Must be read before initializeTabLayout, which uses it to choose the first page.
        tabIndices = intent.getIntExtra(EXTRA_TAB_OPTION, 0)
        setContentView(binding.root)

        setToolbar()
        initializeTabLayout()

        // dataStore can be used here because Hilt injects fields during super.onCreate. The theme
        // starts as null until the data store emits, and whatever value is current is passed to
        // getColorTheme.
        val composeView = ComposeView(this).apply {
            setContent {
                val theme by dataStore.getThemeMode().collectAsState(initial = null)
                AppTheme(colorTheme = getColorTheme(theme)) {
                    ComposableSingletonsToDoMainActivity.tasksIntroSheet()
                }
            }
        }

        // Added last, so the Compose content is drawn on top of the inflated layout.
        binding.root.addView(composeView)
    }


    private fun setToolbar() {
        setSupportActionBar(binding.tabLayout.toolbar)
        supportActionBar!!.apply {
            setTitle(R.string.todo_tasks)
            setDisplayHomeAsUpEnabled(true)
        }
        // The up arrow closes this activity instead of navigating to a parent screen.
        binding.tabLayout.toolbar.setNavigationOnClickListener {
            finish()
        }

    }

    private fun initializeTabLayout() {
        val adapter = TodoTabsPagerAdapter(this)

        binding.todoContent.viewPager.apply {
            this.adapter = adapter
            // Keeps all three pages alive off screen, so switching tabs does not recreate their
            // views.
            offscreenPageLimit = adapter.itemCount
            // Passing false jumps straight to the page without animating the scroll.
            setCurrentItem(tabIndices, false)
        }


        // Tab labels are assigned by position and must stay in the same order as the fragments in
        // createFragment.
        TabLayoutMediator(binding.tabLayout.tabs, binding.todoContent.viewPager) { tab, position ->
            when (position) {
                0 -> tab.text = getString(R.string.todo_all_tasks)
                1 -> tab.text = getString(R.string.common_today)
                2 -> tab.text = getString(R.string.todo_archived_tasks)
            }
        }.attach()


        binding.todoAddTaskfab.setOnClickListener {
            // The add screen's result reaches onActivityResult, which has no branch for
            // CODE_ADDED_TASK and only passes it on to super.
            startActivityForResult(
                Intent(this, ToDoAddTaskActivity::class.java),
                IntentCodes.CODE_ADDED_TASK
            )
        }

        binding.todoContent.viewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // On the Today and All tasks pages, show() runs at the start of the fade-in so the
                // button is visible while its alpha rises.
                if (position == 1) {
                    binding.todoAddTaskfab.animate().alphaBy(0f).alpha(1f).withStartAction {
                        binding.todoAddTaskfab.show()
                    }.start()
                } else if (position == 2) {
                    // On the Archive page, hide() runs in the end action so the fade-out finishes
                    // before the button is hidden.
                    binding.todoAddTaskfab.animate().alphaBy(1f).alpha(0f).withEndAction {
                        binding.todoAddTaskfab.hide()
                    }.start()
                } else {
                    binding.todoAddTaskfab.animate().alphaBy(0f).alpha(1f).withStartAction {
                        binding.todoAddTaskfab.show()
                    }.start()
                }
            }
        })

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results other than OK return early, which skips the call to super as well.
        if (resultCode != RESULT_OK) {
            return
        }
        when (requestCode) {
            IntentCodes.CODE_TASK_DETAIL -> {
                // For example, a detail result carrying 2 switches the pager to the Archive tab,
                // and a missing extra gives 0, which is All tasks.
                tabIndices = data!!.getIntExtra(EXTRA_TAB_OPTION, 0)
                binding.todoContent.viewPager.currentItem = tabIndices
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Supplies the three tab fragments, keeping one instance per tab for the lifetime of the
     * adapter.
     */
    class TodoTabsPagerAdapter(fragmentActivity: FragmentActivity) :
        BaseViewPagerAdapter(fragmentActivity) {
        private var todoAllTasksFragment: TodoAllTasksFragment? = null
        private var todoArchivedTasksFragment: TodoArchiveFragment? = null
        private var todoTodayFragment: TodoTodayFragment? = null
        private val NUMBER_OF_TABS = 3
        override fun getItemCount(): Int {
            return NUMBER_OF_TABS
        }

        /**
         * Each branch builds its fragment only on the first request and returns the cached
         * instance after that.
         */
        override fun createFragment(position: Int): Fragment {
            when (position) {
                0 -> {
                    if (todoAllTasksFragment == null) {
                        todoAllTasksFragment = TodoAllTasksFragment()
                    }
                    return todoAllTasksFragment!!
                }
                1 -> {
                    if (todoTodayFragment == null) {
                        todoTodayFragment = TodoTodayFragment()
                    }
                    return todoTodayFragment!!
                }
                2 -> {
                    if (todoArchivedTasksFragment == null) {
                        todoArchivedTasksFragment = TodoArchiveFragment()
                    }
                    return todoArchivedTasksFragment!!
                }
                else -> {
                    if (todoAllTasksFragment == null) {
                        todoAllTasksFragment = TodoAllTasksFragment()
                    }
                    return todoAllTasksFragment!!
                }
            }
        }

    }
}
