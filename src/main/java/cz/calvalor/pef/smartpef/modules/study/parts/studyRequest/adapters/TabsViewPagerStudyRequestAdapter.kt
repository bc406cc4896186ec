/*
 * Supplies the three tab pages of the study request screen and lets the host refresh them
 * together. createFragment maps position 0 to the all-problems tab, 1 to the categories tab and 2
 * to the favourites tab. It creates each one lazily and reuses the cached instance afterward.
 * Every fragment returned for positions 0 to 2 is also appended to fragmentList, which
 * updateFragments walks to call update() on each.
 */
package cz.calvalor.pef.smartpef.modules.study.parts.studyRequest.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import cz.calvalor.pef.smartpef.architecture.adapter.BaseViewPagerAdapter
import cz.calvalor.pef.smartpef.modules.study.parts.studyRequest.fragments.StudyProblemFragment
import cz.calvalor.pef.smartpef.modules.study.parts.studyRequest.fragments.TabAllProblemsFragment
import cz.calvalor.pef.smartpef.modules.study.parts.studyRequest.fragments.TabFavouriteProblemsFragment
import cz.calvalor.pef.smartpef.modules.study.parts.studyRequest.fragments.TabProblemsCategoriesFragment

class TabsViewPagerStudyRequestAdapter(fa: FragmentActivity) : BaseViewPagerAdapter(fa) {

    private var problemsFragment: TabAllProblemsFragment? = null
    private var categoriesFragment: TabProblemsCategoriesFragment? = null
    private var favouriteProblemsFragment: TabFavouriteProblemsFragment? = null

    /**
     * An entry is appended on each createFragment call for positions 0 to 2, so a position
     * requested twice appears twice and its fragment is updated twice.
     */
    private val fragmentList = mutableListOf<StudyProblemFragment>()

    companion object {
        private const val NUMBER_OF_TABS = 3
    }

    override fun getItemCount(): Int {
        return NUMBER_OF_TABS
    }

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> {
                if (problemsFragment == null) {
                    problemsFragment = TabAllProblemsFragment()
                }
                fragmentList.add(problemsFragment!!)
                problemsFragment!!
            }
            1 -> {
                if (categoriesFragment == null) {
                    categoriesFragment = TabProblemsCategoriesFragment()
                }
                fragmentList.add(categoriesFragment!!)
                categoriesFragment!!
            }
            2 -> {
                if (favouriteProblemsFragment == null) {
                    favouriteProblemsFragment = TabFavouriteProblemsFragment()
                }
                fragmentList.add(favouriteProblemsFragment!!)
                favouriteProblemsFragment!!
            }
            else ->{
                if (problemsFragment == null) {
                    problemsFragment = TabAllProblemsFragment()
                }
                problemsFragment!!
            }
        }
    }

    fun updateFragments(){
        fragmentList.forEach {
            it.update()
        }
    }
}
