/*
 * Base activity for department detail screens with a collapsing photo toolbar. The subclass passes
 * its binding to setBinding before calling super.onCreate, which copies the views out of the
 * binding and attaches an offset listener. On each offset change the listener colors the back
 * arrow and all icons registered through addToolbarItem for either the fully collapsed or the
 * expanded state. initToolbar and setBackArrowOnClickListener rely on the toolbar and back arrow
 * set in onCreate.
 */
package cz.calvalor.pef.smartpef.modules.map

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.architecture.activity.BaseActivity
import cz.calvalor.pef.smartpef.common.DarkModeUtils
import cz.calvalor.pef.smartpef.databinding.CommonCollapsingToolbarBinding
import cz.calvalor.pef.smartpef.views.MenuButtonView
import cz.calvalor.pef.smartpef.views.PhotoToolbarView

abstract class DepartmentDetailCollapsingToolbarActivity: BaseActivity() {
    /**
     * The generated setter is renamed to avoid clashing on the JVM with the explicit setBinding
     * function.
     */
    @set:JvmName("assignBinding")
    protected lateinit var binding: CommonCollapsingToolbarBinding
    protected lateinit var appBarLayout: AppBarLayout
    protected lateinit var collapsingToolbar: CollapsingToolbarLayout
    protected lateinit var toolbar: Toolbar
    protected var photoView: PhotoToolbarView? = null
    private lateinit var backArrow: MenuButtonView
    private val listOfToolbarIcons = mutableListOf<MenuButtonView>()

    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        appBarLayout = binding.appBarLayout
        collapsingToolbar = binding.collapsingToolbar
        toolbar = binding.toolbar
        photoView = binding.photoView
        // Throws if the supplied binding has no back arrow, since that view is nullable in the
        // binding.
        backArrow = binding.backArrow!!

        appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            var isShow = false
            // Only an offset equal to minus the full scroll range counts as collapsed; e.g. with
            // range 250, offset -250 collapses and -200 is treated as expanded.
            if(verticalOffset == -1 * appBarLayout.getTotalScrollRange()) isShow = true

            if (isShow) {
                // Collapsed
                if(DarkModeUtils.isDarkMode(baseContext)){
                    backArrow.setIconColor(android.R.color.white)
                }
                else {
                    backArrow.setIconColor(android.R.color.black)
                }
                backArrow.setIconBackground(android.R.color.transparent)
            } else {
                // Expanded
                backArrow.setIconColor(android.R.color.white)
                backArrow.setIconBackground(R.color.backArrowBackground)
            }

            // Icons registered after onCreate are still picked up, because the list is read again
            // on each callback.
            if(listOfToolbarIcons.isNotEmpty()){
                for (toolbarItem: MenuButtonView in listOfToolbarIcons){
                    if(isShow){
                        toolbarItem.setIconColor(R.color.colorPrimary)
                        toolbarItem.setIconBackground(android.R.color.transparent)
                    } else{
                        toolbarItem.setIconColor(android.R.color.white)
                        toolbarItem.setIconBackground(R.color.backArrowBackground)
                    }
                }
            }
        })
    }

    /**
     * Subclasses hand in their toolbar binding here before calling super.onCreate.
     */
    fun setBinding(binding: CommonCollapsingToolbarBinding) {
        this.binding = binding
    }

    fun addToolbarItem(item: MenuButtonView){
        listOfToolbarIcons.add(item)
    }

    fun initToolbar(title: String){
        setSupportActionBar(toolbar)
        // The non-null assertion depends on setSupportActionBar having set this toolbar as the
        // action bar just before.
        getSupportActionBar()!!.setDisplayShowTitleEnabled(true)
        getSupportActionBar()!!.title = title
    }

    fun setBackArrowOnClickListener(listener : View.OnClickListener){
        backArrow.setOnClickListener(listener)
    }
}
