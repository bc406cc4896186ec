/*
 * Shows a banner whose background colour and message switch between a connected and a disconnected
 * state when hasInternetConnection is assigned.
 */
package cz.calvalor.pef.smartpef.views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import cz.calvalor.pef.smartpef.R

class InternetConnectionErrorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private lateinit var container: ConstraintLayout
    private lateinit var textView: TextView

    init {
        init(context, attrs, defStyleAttr)
    }

    /**
     * The init block above runs first, and this initializer sets the field without its setter.
     * Until the first assignment, the banner shows the layout's own colour and text; assigning the
     * same value again just reapplies it.
     */
    var hasInternetConnection: Boolean = true
        set(value) {
            field = value
            setInternetConnectionViews()
        }

    private fun init(context: Context, attrs: AttributeSet?, defStyle: Int?) {
        inflate(context, R.layout.common_internet_connection_error, this)
        container = findViewById(R.id.internetConnectionErrorContainer)
        textView = findViewById(R.id.internetConnectionErrorTV)
    }

    private fun setInternetConnectionViews(){
        if(hasInternetConnection){
            container.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimary))
            textView.text = context.getString(R.string.common_connection_successful)
        }else{
            container.setBackgroundColor(ContextCompat.getColor(context, R.color.darkGray))
            textView.text = context.getString(R.string.common_no_connection)
        }
    }
}
