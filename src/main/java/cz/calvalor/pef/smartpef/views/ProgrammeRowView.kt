/*
 * Shows a clickable row with a study programme's name and code in two text views. The values come
 * either from the XML attributes programmeName and programmeCode or from the public setters. Each
 * setter stores the value but copies it to its text view only when non-null, so passing null
 * leaves the previously shown text. Click listeners are kept in a field rather than handed to the
 * base view, and they fire from dispatchTouchEvent on every touch-up.
 */
package cz.calvalor.pef.smartpef.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.RelativeLayout
import android.widget.TextView

import cz.calvalor.pef.smartpef.R

class ProgrammeRowView : RelativeLayout {

    private var programmeName: String? = null
    private var programmeCode: String? = null

    private lateinit var programmeNameTextView: TextView
    private lateinit var programmeCodeTextView: TextView

    private var listener: OnClickListener? = null

    fun getProgrammeName(): String? {
        return programmeName
    }

    fun setProgrammeName(text: String?) {
        programmeName = text
        setProgrammeName()
    }

    fun getProgrammeCode(): String? {
        return programmeCode
    }

    fun setProgrammeCode(text: String?) {
        programmeCode = text
        setProgrammeCode()
    }

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0)
            : super(context, attrs, defStyle) {
        init(context, attrs, defStyle)
    }

    private fun init(context: Context?, attrs: AttributeSet?, defStyle: Int?) {
        inflate(context, R.layout.study_programme_row_view, this)

        programmeNameTextView = findViewById(R.id.studyProgrammeNameTV)
        programmeCodeTextView = findViewById(R.id.studyProgrammeCodeTV)

        // Set after inflating so that the row itself is the clickable, focusable element.
        isClickable = true
        isEnabled = true
        isFocusable = true
        isFocusableInTouchMode = true

        if (attrs != null && defStyle != null) {
            loadAttributes(attrs, defStyle)
        }
    }

    private fun loadAttributes(attrs: AttributeSet, defStyle: Int?) {
        val typedArray = context.obtainStyledAttributes(
            attrs, R.styleable.ProgrammeRowView, 0, 0
        )

        // An attribute missing from the XML comes back as null, which leaves the text view
        // unchanged.
        setProgrammeName(typedArray.getString(R.styleable.ProgrammeRowView_programmeName))
        if (getProgrammeName() != null) {
            setProgrammeName()
        }

        setProgrammeCode(typedArray.getString(R.styleable.ProgrammeRowView_programmeCode))
        if (getProgrammeCode() != null) {
            setProgrammeCode()
        }

        // Recycled only after both reads, because the typed array must not be used afterwards.
        typedArray.recycle()
    }

    private fun setProgrammeName() {
        if (getProgrammeName() != null) {
            programmeNameTextView.text = getProgrammeName()
        }
    }

    private fun setProgrammeCode() {
        if (getProgrammeCode() != null) {
            programmeCodeTextView.text = getProgrammeCode()
        }
    }

    // Clicks are reported on touch-up here, since the child views would otherwise swallow them
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if(ev.action == MotionEvent.ACTION_UP) {
            // Fires before the event reaches the children, so the listener runs even when a child
            // consumes the touch. Super is still called, so the children get the event too.
            listener?.onClick(this)
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Not calling super leaves the base view's own click handling unset, so dispatchTouchEvent is
     * the only path that invokes this listener.
     */
    override fun setOnClickListener(listener: OnClickListener?) {
        this.listener = listener
    }
}
