/*
 * Pairs a CircularView with a caption and forwards colour, image and notification calls to the
 * inner circle, while the container background marks the selected state. Nothing is read from XML
 * attributes; everything is set from code after inflation.
 */
package cz.calvalor.pef.smartpef.views

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.SmartPEFApplication

class CircularViewWithText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private lateinit var textView: TextView
    private lateinit var circularView: CircularView
    private lateinit var container: ConstraintLayout

    var text: String? = null
        set(value) {
            field = value
            textView.text = value
        }

    var image: Drawable? = null
        set(value) {
            field = value
            // The inner setter ignores null, so assigning null keeps the previous image on screen.
            circularView.image = value
        }

    init {
        init(context, attrs, defStyleAttr)
    }

    private fun init(context: Context, attrs: AttributeSet?, defStyle: Int?) {
        inflate(context, R.layout.common_circular_view_with_text, this)
        circularView = findViewById(R.id.circularView)
        textView = findViewById(R.id.circularTV)
        container = findViewById(R.id.cvContainer)
    }

    fun setTextColor(color: Int){
        // Takes a colour resource id and resolves it through the application context, which must
        // already be set. setIconColor and setCircleColor instead take an already resolved colour
        // value.
        textView.setTextColor(ContextCompat.getColor(SmartPEFApplication.appContext!!, color))
    }

    fun setIconColor(color: Int){
        circularView.imageTintColor = color
    }

    fun setCircleColor(color: Int){
        circularView.circleBackgroundColor = color
    }

    fun setNotification(isVisible: Boolean){
        circularView.setNotificationVisibility(isVisible)
    }

    fun setItemSelected(selected: Boolean){
        if(selected){
            container.setBackgroundColor(ContextCompat.getColor(SmartPEFApplication.appContext!!, R.color.lightGray))
        }else{
            container.setBackgroundColor(ContextCompat.getColor(SmartPEFApplication.appContext!!, android.R.color.transparent))
        }
    }
}
