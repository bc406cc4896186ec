/*
 * Declares an abstract base for ViewPager2 adapters whose pages are fragments hosted by the given
 * activity.
 */
package cz.calvalor.pef.smartpef.architecture.adapter

import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

abstract class BaseViewPagerAdapter(fragmentActivity: FragmentActivity) : FragmentStateAdapter(
    fragmentActivity
)
