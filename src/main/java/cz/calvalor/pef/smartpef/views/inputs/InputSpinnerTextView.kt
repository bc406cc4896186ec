/*
 * Input row that combines a spinner of event types with a name text field and a circular icon.
 * Construction inflates the layout, binds the views and fills the spinner. Only after iconView is
 * assigned does InputBaseView load the icon from XML. Callers read the trimmed name and the
 * selected type, prefill both for editing, and show or clear an error on the text field.
 */
package cz.calvalor.pef.smartpef.views.inputs

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ArrayAdapter
import android.widget.Spinner

import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.modules.timetable.database.TypeOfSubjectUtil
import cz.calvalor.pef.smartpef.views.inputs.interfaces.InputSpinnerTextAPI

class InputSpinnerTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : InputBaseView(
    context,
    attrs,
    defStyleAttr
),
    InputSpinnerTextAPI {

    private val spinner: Spinner
    private val editText: TextInputEditText
    private val editLayout: TextInputLayout

    init {
        inflate(context, R.layout.input_spinner_text_view, this)
        iconView = findViewById(R.id.iconView)
        spinner = findViewById(R.id.spinner)
        editText = findViewById(R.id.editText)
        editLayout = findViewById(R.id.editTextLayout)



        setSpinnerAdapter()

        if (attrs != null) super.loadAttributes(attrs)
    }

    private fun setSpinnerAdapter() {
        // Order matters here, because positions double as type numbers for initViewForEdit;
        // position 0 holds the timetable_edit_event_type string.
        val source = arrayOf(
            context.getString(R.string.timetable_edit_event_type),
            context.getString(R.string.timetable_lecture),
            context.getString(R.string.timetable_seminar),
            context.getString(R.string.timetable_block_class),
            context.getString(R.string.timetable_sport),
            context.getString(R.string.timetable_small_exam),
            context.getString(R.string.timetable_exam),
            context.getString(R.string.timetable_project_defense),
            context.getString(R.string.timetable_test)
        ).toList()

        val adapter = ArrayAdapter(
            context,
            R.layout.input_spinner_row,
            source
        )

        spinner.adapter = adapter

        // Before the spinner opens, focus leaves the text field and the keyboard is hidden.
        // Returning false lets the spinner still handle the touch.
        spinner.setOnTouchListener { view: View, motionEvent: MotionEvent ->

            editText.clearFocus()
            val imm: InputMethodManager =
                context.applicationContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager;
            imm.hideSoftInputFromWindow(editText.windowToken, 0)
            false
        }
    }

    override fun getSelectedTypeId(): Int {
        val typeName = spinner.selectedItem.toString()
        // The displayed label, not its position, is mapped to a type id by TypeOfSubjectUtil.
        return TypeOfSubjectUtil.convertSubjectTypeToNumber(typeName, context)
    }

    override fun getNameText(): String = editText.text.toString().trim()

    override fun initViewForEdit(name: String, type: Int) {
        editText.setText(name)
        // The type is used as a spinner position, so 2 selects the timetable_seminar entry.
        spinner.setSelection(type)
    }

    override fun showErrorMessage(text: String) {
        editLayout.error = text
        editLayout.requestFocus()
    }

    override fun hideErrorMessage() {
        editLayout.error = null
    }
}
