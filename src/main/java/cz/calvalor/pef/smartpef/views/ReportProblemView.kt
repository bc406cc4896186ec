/*
 * Compound view that inflates a layout holding an image and a text, and colors the text by a light
 * or dark mode read from the textColorMode attribute. Construction inflates the layout, looks up
 * the children, makes the view clickable and focusable, then applies the mode when attributes are
 * given. Clicks skip the standard path: setOnClickListener only stores the listener, and
 * dispatchTouchEvent calls it.
 */
package cz.calvalor.pef.smartpef.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import cz.calvalor.pef.smartpef.R

class ReportProblemView @kotlin.jvm.JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RelativeLayout(context, attrs, defStyle) {

    private lateinit var imageView: ImageView
    private lateinit var textView: TextView
    private var listener: OnClickListener? = null

    init {
        init(context, attrs, defStyle)
    }

    // Assigned after init(), so it replaces the mode read from the attributes
    private var textColorMode: String? = LIGHT_MODE

    /**
     * Stores the mode and recolors at once; null or any string other than the two constants
     * changes nothing on screen.
     */
    private fun setTextColorMode(color: String?){
        textColorMode = color
        setTextColorMode()
    }

    private fun init(context: Context, attrs: AttributeSet?, defStyle: Int?) {
        inflate(context, R.layout.common_report_problem_view, this)
        imageView = findViewById(R.id.reportProblemViewIV)
        textView = findViewById(R.id.reportProblemViewTV)

        isClickable = true
        isEnabled = true
        isFocusable = true
        isFocusableInTouchMode = true
        // defStyle is never null on this path, so attributes load whenever attrs is given; a view
        // built in code keeps the layout's text color.
        attrs?.let { att -> defStyle?.let { loadAttributes(att, it) } }
    }

    private fun loadAttributes(attrs: AttributeSet, defStyle: Int?) {
        val a = context.obtainStyledAttributes(attrs, R.styleable.ReportProblemView, 0, 0)
        // The color applied here stays on the TextView even though the later field initializer
        // resets textColorMode to LIGHT_MODE, because that assignment recolors nothing.
        setTextColorMode(a.getString(R.styleable.ReportProblemView_textColorMode))
        textColorMode?.let { setTextColorMode() }
        a.recycle()
    }

    private fun setTextColorMode(){
        when(textColorMode){
            LIGHT_MODE -> {
                setTextColor(ContextCompat.getColor(context, R.color.gray))
            }
            DARK_MODE -> {
                setTextColor(ContextCompat.getColor(context, R.color.lightGray))
            }
        }
    }

    private fun setTextColor(color: Int){
        textView.setTextColor(color)
    }

    /**
     * super is not called, so performClick() on this view never reaches the listener;
     * dispatchTouchEvent is its only caller.
     */
    override fun setOnClickListener(listener: OnClickListener?) {
        this.listener = listener
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        when(event.action){
            MotionEvent.ACTION_UP -> {
                // Fires on every ACTION_UP, with no bounds or enabled check, before super handles
                // the event.
                listener?.onClick(this)
            }
        }
        return super.dispatchTouchEvent(event)
    }

    companion object{
        const val LIGHT_MODE = "light"
        const val DARK_MODE = "dark"
    }
}
