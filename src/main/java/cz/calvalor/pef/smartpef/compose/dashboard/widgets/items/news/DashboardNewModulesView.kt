/*
 * Shows a horizontally snapping carousel of newly available modules on the dashboard and hides
 * itself when there are none. Construction inflates the layout, wires the RecyclerView, the snap
 * helper and the dot indicator, and starts a load of the modules the view model reports as new at
 * the current time. The loaded list is kept in modules and pushed to the adapter. An item callback
 * from the adapter removes one entry, stamps it and saves it. All coroutines run in mainScope,
 * whose children are cancelled on detach, and attaching reloads only if no list was ever loaded
 * and nothing is loading.
 */
package cz.calvalor.pef.smartpef.compose.dashboard.widgets.items.news

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.rubensousa.gravitysnaphelper.GravitySnapHelper
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.dashboard.widgets.common.DashboardBaseView
import cz.calvalor.pef.smartpef.compose.dashboard.widgets.items.newsModules.NewModulesAdapter
import cz.calvalor.pef.smartpef.compose.dashboard.widgets.items.newsModules.NewModulesModelAccessor
import cz.calvalor.pef.smartpef.compose.dashboard.widgets.items.newsModules.NewModulesViewModel
import cz.calvalor.pef.smartpef.compose.dashboard.widgets.items.newsModules.NewModulesViewModelInjector
import cz.calvalor.pef.smartpef.compose.dashboard.widgets.items.newsModules.database.ModuleEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import me.relex.circleindicator.CircleIndicator2
import java.util.Date
import kotlin.coroutines.CoroutineContext

class DashboardNewModulesView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : DashboardBaseView(context, attrs, defStyleAttr), NewModulesModelAccessor,
    CoroutineScope {


    /**
     * Supplies activity and viewModel; the viewModel setter writes back into it, so the getter
     * returns whatever was last set.
     */
    private val viewModelInjector = NewModulesViewModelInjector(context)
    private val mainScope: CoroutineScope = MainScope()

    private lateinit var modulesRV: RecyclerView
    /**
     * Centers the snapped item; the same instance goes to the indicator so its dot follows the
     * snapped position.
     */
    private val snapHelper = GravitySnapHelper(Gravity.CENTER);
    private lateinit var circleIndicator: CircleIndicator2

    private lateinit var modulesAdapter: NewModulesAdapter
    /**
     * Assigned only when a load finishes, and read by the item callback and changeModulesView.
     */
    private lateinit var modules: MutableList<ModuleEntity>


    init {
        inflate(context, R.layout.dashboard_new_modules_view, this)

        modulesRV = findViewById<RecyclerView>(R.id.newModulesGRV)
        modulesRV.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        circleIndicator = findViewById<CircleIndicator2>(R.id.indicator)


        snapHelper.attachToRecyclerView(modulesRV);
        snapHelper.setSnapLastItem(true)
        snapHelper.maxFlingDistance = 0
        snapHelper.maxFlingSizeFraction = 1f

        setContent()
    }

    private fun setContent() {

        // Starts empty; the real list arrives through setModules once getNewModules finishes.
        modulesAdapter = NewModulesAdapter(
            context, mutableListOf<ModuleEntity>()
        ) { moduleItem ->
            launch {
                // The item handed back by the adapter is dropped from the local list, stamped with
                // the current time and showAgain false, and saved through the view model; the
                // shorter list is then redisplayed, so going from 2 items to 1 hides the dots.
                modules.remove(moduleItem)
                moduleItem.moduleNewUntil = Date().time
                moduleItem.showAgain = false
                viewModel.updateEntity(moduleItem)
                modulesAdapter.setModules(modules)
                changeModulesView()
            }
        }

        modulesRV.adapter = modulesAdapter
        circleIndicator.attachToRecyclerView(modulesRV, snapHelper);
        // Lets the indicator recount its dots whenever the adapter's data changes.
        modulesAdapter.registerAdapterDataObserver(circleIndicator.adapterDataObserver)

        getNewModules()
    }


    fun getNewModules() {
        launch {
            modules = viewModel.getAllNewModules(Date().time).toMutableList()
        }.invokeOnCompletion {
            // A cancelled or failed load has a non-null cause and leaves the views untouched.
            if (it != null) return@invokeOnCompletion
            if (modules.isNotEmpty()) modulesAdapter.setModules(modules)
            changeModulesView()
        }

        modulesAdapter.notifyDataSetChanged()
    }

    private fun changeModulesView() {
        // With 0 modules the whole widget is hidden, with 1 it shows without dots because there is
        // nothing to page through, and with 2 or more both are shown.
        when (modules.size) {
            0 -> {
                this@DashboardNewModulesView.visibility = GONE
            }

            1 -> {
                this@DashboardNewModulesView.visibility = VISIBLE
                circleIndicator.visibility = GONE
            }

            else -> {
                circleIndicator.visibility = VISIBLE
                this@DashboardNewModulesView.visibility = VISIBLE
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Reloads when a detach cancelled an unfinished first load, and skips when a list exists
        // or a load is still running, so it does not repeat the load started in init.
        if (!::modules.isInitialized && mainScope.coroutineContext.job.children.none { it.isActive }) getNewModules()
    }

    override fun onDetachedFromWindow() {
        // cancelChildren stops running launches but leaves the scope's job usable, so a later
        // attach can launch again.
        mainScope.coroutineContext.cancelChildren()
        super.onDetachedFromWindow()
    }

    override val activity: FragmentActivity
        get() = viewModelInjector.activity

    /**
     * Makes every launch in this class a child of mainScope, which is the job that the detach
     * cancel and the attach check act on.
     */
    override val coroutineContext: CoroutineContext
        get() = this.mainScope.coroutineContext

    override var viewModel: NewModulesViewModel
        get() = viewModelInjector.viewModel
        set(value) {
            viewModelInjector.viewModel = value
        }


}
