/*
 * Combines the lazily created activity-scoped view model with a collapsing toolbar whose views are
 * found by id. The layout from getLayout must therefore contain appBarLayout, collapsingToolbar,
 * toolbar and backArrow. The ids are looked up after BaseActivity has set the content view. The
 * offset listener switches the back arrow between a plain black icon when fully collapsed and a
 * white icon on a background otherwise. Call initToolbar and setBackArrowOnClickListener only
 * after onCreate has assigned these views.
 */
package cz.calvalor.pef.smartpef.architecture.activity

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.views.MenuButtonView

abstract class BaseMVVMCollapsingActivity<VM: ViewModel>(
    private val viewModelClass: Class<VM>
) : BaseActivity() {

    /**
     * Created on first access; it survives configuration changes because the provider is scoped to
     * this activity.
     */
    protected open val viewModel: VM by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this).get(viewModelClass)
    }

    protected lateinit var appBarLayout: AppBarLayout
    protected lateinit var collapsingToolbar: CollapsingToolbarLayout
    protected lateinit var toolbar: Toolbar
    private lateinit var backArrow: MenuButtonView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run after super.onCreate, which sets the content view these ids are searched in.
        appBarLayout = findViewById(R.id.appBarLayout)
        collapsingToolbar = findViewById(R.id.collapsingToolbar)
        toolbar = findViewById(R.id.toolbar)
        backArrow = findViewById(R.id.backArrow)

        appBarLayout.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
                // Fully collapsed toolbar
                if (verticalOffset == appBarLayout!!.totalScrollRange * -1) {
                    // Black regardless of dark mode, unlike the toolbar binding base class.
                    backArrow.setIconColor(android.R.color.black)
                    backArrow.setIconBackground(android.R.color.transparent)
                } else {
                    backArrow.setIconColor(android.R.color.white)
                    backArrow.setIconBackground(R.color.backArrowBackground)
                }
            }


        })
    }

    fun initToolbar(title: String) {
        setSupportActionBar(toolbar)
        // Sets only the action bar title; supportActionBar is non-null right after
        // setSupportActionBar.
        supportActionBar!!.title = title
    }

    fun setBackArrowOnClickListener (listener: View.OnClickListener) {
        backArrow.setOnClickListener(listener)
    }

}
