package cz.calvalor.pef.smartpef.modules.todo.views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.dashboard.widgets.items.todo.CircleCheckbox
import cz.calvalor.pef.smartpef.views.IconTextView

class TaskRowView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    val titleTV: TextView
    val checkBox: CircleCheckbox
    val date: IconTextView
    val location: IconTextView
    /**
     * The null initializer writes the backing field without running this setter, so titleTV need
     * not exist yet when properties are initialized.
     */
    internal var title: String? = null
        set(title) {
            field = title
            titleTV.text = title
        }

    internal var dateText: String? = null
        set(date) {
            field = date
            this.date.text = date
        }

    internal var locationText: String? = null
        set(location) {
            field = location
            this.location.text = location
        }

    /**
     * Public method that routes through the internal property, so the new title also reaches
     * titleTV.
     */
    fun setTitle(title: String?) {
        this.title = title
    }

    fun setDateText(dateText: String?) {
        this.dateText = dateText
    }

    init {
        inflate(context, R.layout.todo_row_task_view, this)
        titleTV = findViewById(R.id.title)
        checkBox = findViewById(R.id.checkbox)
        date = findViewById(R.id.dateContainer)
        location = findViewById(R.id.locationContainer)
    }
}
