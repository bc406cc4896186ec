/*
 * Base list fragment that inflates the subclass layout, then finds its recycler view, placeholder
 * and optional progress bar by ids the subclass gives, and finally passes the root view to
 * setUpLayout. The ids must be set before onCreateView runs, and the view fields can be used only
 * after it has run.
 */
package cz.calvalor.pef.smartpef.architecture.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.RecyclerView
import cz.calvalor.pef.smartpef.common.LoadingView
import cz.calvalor.pef.smartpef.views.ListPlaceholder

abstract class BaseMVVMListFragment<VM : ViewModel>(viewModelClass: Class<VM>) :
    BaseMVVMFragment<VM>(viewModelClass) {

    abstract fun setUpLayout(rootView: View)
    abstract fun managePlaceholder()

    abstract var placeholderViewId: Int
    abstract var progressBarId: Int?
    abstract var recyclerViewId: Int

    protected lateinit var listPlaceholder: ListPlaceholder
    protected lateinit var recyclerView: RecyclerView
    /**
     * Stays null when progressBarId is null, so callers must handle a missing progress bar.
     */
    protected  var progressBar: LoadingView? = null
    protected lateinit var rootView: View

    init {
        // Retaining the instance keeps this fragment and its fields across configuration changes.
        setRetainInstance(true)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootView = inflater.inflate(layout, container, false)
        recyclerView = rootView.findViewById(recyclerViewId)
        // The layout must contain a view with recyclerViewId and one with placeholderViewId.
        listPlaceholder = rootView.findViewById(placeholderViewId)
        // the progress bar is looked up by the given id whenever a progress bar id is set
        progressBarId?.let {
            this.progressBar = rootView.findViewById(it)
        }
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs before the superclass call, when the views found in onCreateView are already
        // assigned.
        setUpLayout(rootView)
        super.onViewCreated(view, savedInstanceState)
    }

}
