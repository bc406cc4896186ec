/*
 * Supplies the three programme tabs to a pager and keeps the tab fragment it creates for each tab,
 * so updateObservers can ask every created tab to reload its programmes. createFragment maps a
 * position to a type constant and reuses the stored fragment when there is one. updateObservers
 * only reaches fragments that createFragment has already built, so a tab the pager has not created
 * yet is skipped.
 */
package cz.calvalor.pef.smartpef.modules.study.parts.studyprogramme.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import cz.calvalor.pef.smartpef.architecture.adapter.BaseViewPagerAdapter
import cz.calvalor.pef.smartpef.modules.study.parts.studyprogramme.constants.TypeConstants
import cz.calvalor.pef.smartpef.modules.study.parts.studyprogramme.fragments.TabProgrammeFragment

class ProgrammeTabsPagerAdapter(fa: FragmentActivity) : BaseViewPagerAdapter(fa) {
    companion object {
        private const val NUMBER_OF_TABS = 3
    }

    private var dailyProgrammeFragment: TabProgrammeFragment? = null
    private var otherProgrammeFragment: TabProgrammeFragment? = null
    private var weeklyProgrammeFragment: TabProgrammeFragment? = null

    override fun getItemCount() = NUMBER_OF_TABS

    override fun createFragment(position: Int): Fragment =
        when (position) {
            0 -> dailyProgrammeFragment ?: TabProgrammeFragment.newInstance(TypeConstants.DAILY_TYPE).also { fragment ->
                dailyProgrammeFragment = fragment
            }
            // Position 1 is the weekly tab and position 2 the other tab, so tab order differs from
            // the order of the fields above.
            1 -> weeklyProgrammeFragment ?: TabProgrammeFragment.newInstance(TypeConstants.WEEKLY_TYPE).also { fragment ->
                weeklyProgrammeFragment = fragment
            }
            2 -> otherProgrammeFragment ?: TabProgrammeFragment.newInstance(TypeConstants.OTHER_TYPE).also { fragment ->
                otherProgrammeFragment = fragment
            }
            else -> {
                dailyProgrammeFragment ?: TabProgrammeFragment.newInstance(TypeConstants.DAILY_TYPE).also { fragment ->
                    dailyProgrammeFragment = fragment
                }
            }
        }!!

    fun updateObservers() {
        dailyProgrammeFragment?.loadStudyProgrammes()
        weeklyProgrammeFragment?.loadStudyProgrammes()
        otherProgrammeFragment?.loadStudyProgrammes()
    }
}
