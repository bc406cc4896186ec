/*
 * Base for screens that use the food detail collapsing toolbar binding and recolour the back arrow
 * and any added toolbar icons as the app bar collapses or expands. A subclass must assign binding
 * before this onCreate reaches its view lookups, that is before calling super.onCreate. Otherwise
 * the lateinit access throws. The offset listener reads listOfToolbarIcons on every callback.
 * Icons passed to addToolbarItem after onCreate are therefore styled from the next offset change.
 * initToolbar and setBackArrowOnClickListener work only after onCreate has set the views.
 */
package cz.calvalor.pef.smartpef.architecture.activity

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.common.DarkModeUtils
import cz.calvalor.pef.smartpef.databinding.CollapsingToolbarFoodDetailBinding
import cz.calvalor.pef.smartpef.views.MenuButtonView
import cz.calvalor.pef.smartpef.views.PhotoToolbarView

abstract class BaseCollapsingToolbarActivity : BaseActivity() {

    protected lateinit var binding: CollapsingToolbarFoodDetailBinding
    /**
     * Icons recoloured together with the back arrow; an icon added twice is simply styled twice.
     */
    private val listOfToolbarIcons = mutableListOf<MenuButtonView>()

    protected lateinit var appBarLayout: AppBarLayout
    protected lateinit var collapsingToolbar: CollapsingToolbarLayout
    protected lateinit var toolbar: Toolbar
    protected var photoView: PhotoToolbarView? = null
    private lateinit var backArrow: MenuButtonView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        appBarLayout = binding.appBarLayout
        collapsingToolbar = binding.collapsingToolbar
        toolbar = binding.toolbar
        photoView = binding.photoView
        backArrow = binding.backArrow

        appBarLayout.addOnOffsetChangedListener { appBarLayout, verticalOffset ->
            val isShow = verticalOffset == appBarLayout!!.totalScrollRange * -1
            if (isShow) {
                // On the collapsed bar the arrow is white in dark mode and black otherwise, with
                // no background circle.
                if (DarkModeUtils.isDarkMode(baseContext)) {
                    backArrow.setIconColor(android.R.color.white)
                } else {
                    backArrow.setIconColor(android.R.color.black)
                }

                backArrow.setIconBackground(android.R.color.transparent)
            } else {
                // While any part of the header shows, the arrow and icons are white on the
                // backArrowBackground colour.
                backArrow.setIconColor(android.R.color.white)
                backArrow.setIconBackground(R.color.backArrowBackground)
            }

            if (listOfToolbarIcons.isNotEmpty()){
                listOfToolbarIcons.forEach {
                    if (isShow) {
                        it.setIconColor(R.color.colorPrimary)
                        it.setIconBackground(android.R.color.transparent)
                    } else {
                        it.setIconColor(android.R.color.white)
                        it.setIconBackground(R.color.backArrowBackground)
                    }
                }
            }

        }
    }

    fun initToolbar(title: String) {
        setSupportActionBar(toolbar)
        // supportActionBar is non-null here because setSupportActionBar was just called with the
        // toolbar.
        supportActionBar!!.setDisplayShowTitleEnabled(true)
        supportActionBar!!.title = title
    }

    fun setBackArrowOnClickListener (listener: View.OnClickListener) {
        backArrow.setOnClickListener(listener)
    }

    fun addToolbarItem (item: MenuButtonView){
        listOfToolbarIcons.add(item)
    }

}
