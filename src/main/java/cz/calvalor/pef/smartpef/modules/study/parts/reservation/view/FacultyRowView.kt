/*
 * A card-style row that shows a faculty's name and logo. The constructor inflates
 * faculty_row_layout into this frame and caches the three child views, and each setter then writes
 * straight to one of them.
 */
package cz.calvalor.pef.smartpef.modules.study.parts.reservation.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat

import com.squareup.picasso.Picasso

import cz.calvalor.pef.smartpef.R

class FacultyRowView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,

    ) : FrameLayout(context, attrs, defStyleAttr) {
    private val facultyName: TextView
    private val facultyContainer: CardView
    private val facultyImageView: ImageView

    init {
        inflate(getContext(), R.layout.faculty_row_layout, this)
        facultyName = findViewById(R.id.faculty_name_TV)
        facultyContainer = findViewById(R.id.faculty_container)
        facultyImageView = findViewById(R.id.faculty_logo_icon_IV)
    }


    fun setFacultyName(name: String) {
        facultyName.text = name
    }
    /**
     * logoIcon goes to Picasso's resource-id load, so it must be a drawable resource id, and the
     * image arrives asynchronously.
     */
    fun setFacultyLogoIcon(logoIcon: Int) {
        Picasso.get().load(logoIcon).into(facultyImageView)
    }

    /**
     * color is a color resource id resolved against this view's context, not an ARGB value.
     */
    fun setNameTextColor(color: Int) {
        facultyName.setTextColor(ContextCompat.getColor(context, color))
    }


    /**
     * The listener is attached to the inner card instead of this frame.
     */
    override fun setOnClickListener(listener: OnClickListener?) {
        facultyContainer.setOnClickListener(listener)
    }
}
