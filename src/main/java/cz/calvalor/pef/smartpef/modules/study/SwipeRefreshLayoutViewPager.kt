/*
 * Pull-to-refresh container that records where each gesture starts. Once a move turns mostly
 * horizontal beyond the touch slop, it stops intercepting for the rest of that gesture so a nested
 * child can take the drag. Every other case falls through to SwipeRefreshLayout's own
 * interception.
 */
package cz.calvalor.pef.smartpef.modules.study

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/**
 * SwipeRefreshLayout that does not intercept horizontal drags, so a nested pager can be swiped.
 */
class SwipeRefreshLayoutViewPager(context: Context, attrs: AttributeSet?) : SwipeRefreshLayout(context, attrs) {
    private var startY = 0f
    private var startX = 0f
    private val mTouchSlop: Int
    /**
     * Set by a horizontal drag and cleared on DOWN, UP and CANCEL, so later vertical movement in
     * that gesture cannot start a refresh.
     */
    private var mIsVpDragger = false

    init {
        mTouchSlop = ViewConfiguration.get(context).scaledTouchSlop
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return when (ev?.action) {
            MotionEvent.ACTION_MOVE -> if (mIsVpDragger) {
                false
            } else {
                val y = ev!!.y
                val x = ev.x
                val yDiff = Math.abs(y - startY)
                val xDiff = Math.abs(x - startX)
                // With a slop of 8, a move of x 20 and y 5 locks the gesture as horizontal, while
                // a move of x 6 stays with super.
                if (xDiff > mTouchSlop && xDiff > yDiff) {
                    mIsVpDragger = true
                    return false
                }
                super.onInterceptTouchEvent(ev)
            }
            MotionEvent.ACTION_DOWN -> {
                startY = ev!!.y
                startX = ev.x
                mIsVpDragger = false
                super.onInterceptTouchEvent(ev)
            }
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                mIsVpDragger = false
                super.onInterceptTouchEvent(ev)
            }
            else -> super.onInterceptTouchEvent(ev)
        }
    }
}
