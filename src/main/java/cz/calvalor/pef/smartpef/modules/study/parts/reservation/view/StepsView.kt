/*
 * Shows a row of three circle images that mark progress through steps. The constructor inflates
 * the layout, finds the three ImageViews, then reads the optional size attribute. Assigning
 * circleSize runs its setter, which resizes all three circles through setCellSize and setSize.
 * setFilledCells switches each circle between the filled and empty drawables, counting from the
 * first.
 */
package cz.calvalor.pef.smartpef.modules.study.parts.reservation.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.content.ContextCompat
import cz.calvalor.pef.smartpef.R

class StepsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var NORMAL = "normal"
    var LARGE = "large"
    /**
     * The initializer stores NORMAL directly without running the setter, so nothing is resized
     * until a value is assigned later. A value other than NORMAL or LARGE leaves the current sizes
     * unchanged.
     */
    private var circleSize: String? = NORMAL
        set(size){
            field = size
            setCellSize()
        }



    private val cellOne: ImageView
    private val cellTwo:ImageView
    private val cellThree:ImageView

    init {
        inflate(context, R.layout.steps_view_layout, this)
        // The !! makes a missing id in the inflated layout throw a NullPointerException during
        // construction.
        cellOne = findViewById(R.id.firstCircleIV)!!
        cellTwo = findViewById(R.id.secondCircleIV)!!
        cellThree = findViewById(R.id.thirdCircleIV)!!
        if(null != attrs)
            loadAttributes(attrs, defStyleAttr)
    }

    private fun loadAttributes(attrs: AttributeSet?, defStyle: Int?){

        val array = context.obtainStyledAttributes(attrs, R.styleable.StepsView, 0, 0)
        // Index 0 of the StepsView styleable holds the circle size ("normal" or "large")
        circleSize = array.getString(R.styleable.StepsView_circleSize)
        // Assigning here runs the setter, so a missing attribute still resizes the circles to the
        // normal dimension. A present value was already applied by the setter above, and the else
        // branch applies it again.
        if(null == circleSize)
            circleSize = NORMAL
        else
            setCellSize()
        array.recycle()
    }

    /**
     * Fills from the left: 2 fills the first and second circles and empties the third. Values
     * outside 0 to 3 match no branch and leave the images unchanged.
     */
    fun setFilledCells(number:Int){
        when(number){
            0 -> setCells(false, false, false)
            1 -> setCells(true, false, false)
            2 -> setCells(true, true, false)
            3 -> setCells(true, true, true)
        }
    }

    private fun setCells(firstFill:Boolean, secondFill:Boolean, thirdFill:Boolean){
        if(firstFill)
            cellOne.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.steps_view_fill_circle))
        else
            cellOne.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.steps_view_empty_circle))
        if(secondFill)
            cellTwo.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.steps_view_fill_circle))
        else
            cellTwo.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.steps_view_empty_circle))
        if(thirdFill)
            cellThree.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.steps_view_fill_circle))
        else
            cellThree.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.steps_view_empty_circle))
    }

    private fun setCellSize(){
        if(circleSize == NORMAL)
            // getDimension returns pixels as a float, and toInt truncates it, so 40.5 becomes 40.
            setSize(context.resources.getDimension(R.dimen.steps_view_normal_size).toInt())
        else if(circleSize == LARGE){
            setSize(context.resources.getDimension(R.dimen.steps_view_large_size).toInt())
        }
    }

    /**
     * Each LayoutParams is changed and then assigned back to its view, which requests a new
     * layout. This relies on inflation having already given every cell its layout params.
     */
    private fun setSize(size:Int){
        val layoutParams = cellOne.layoutParams
        val layoutParams2 = cellTwo.layoutParams
        val layoutParams3 = cellThree.layoutParams

        layoutParams.width = size
        layoutParams.height = size
        cellOne.layoutParams = layoutParams

        layoutParams2.width = size
        layoutParams2.height = size
        cellTwo.layoutParams = layoutParams2

        layoutParams3.width = size
        layoutParams3.height = size
        cellThree.layoutParams = layoutParams3
    }
}
