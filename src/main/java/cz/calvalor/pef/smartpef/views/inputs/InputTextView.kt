/*
 * Builds an input row around a Material text field. The constructor inflates the layout, hands the
 * icon to the base view and reads XML attributes, including an optional hint. The loadAttributes
 * override reads the base attributes first and then this view's own hint. Text is read trimmed and
 * written as given. Errors are shown on the TextInputLayout, which then takes focus.
 */
package cz.calvalor.pef.smartpef.views.inputs

import android.content.Context
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.views.inputs.interfaces.InputTextViewAPI

class InputTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : InputBaseView(context, attrs, defStyleAttr),
    InputTextViewAPI {

    private val editText: TextInputEditText
    private val editTextLayout: TextInputLayout

    init {
        View.inflate(context, R.layout.input_text_view, this)
        setIconView(findViewById(R.id.iconView))

        editText = findViewById(R.id.editText)
        editTextLayout = findViewById(R.id.editTextLayout)

        // Must run after editText is assigned, because the overridden loadAttributes sets the hint
        // on it.
        attrs?.let {
            loadAttributes(it)
        }

    }

    private var hintText: String? = null

    private fun setHintText(hint: String?) {
        this.hintText = hint
        setHintText()
    }

    override fun loadAttributes(attrs: AttributeSet) {
        super.loadAttributes(attrs)
        val a =
            context.obtainStyledAttributes(attrs, R.styleable.InputTextView, 0, 0)

        setHintText(a.getString(R.styleable.InputTextView_inputHint))

        // Returns the TypedArray to the framework once the hint has been read.
        a.recycle()
    }

    private fun setHintText() {
        // A missing inputHint attribute leaves the hint from the layout untouched.
        hintText?.let { editText.hint = it }
    }

    /**
     * Whitespace is trimmed at both ends, so "  abc " reads back as "abc".
     */
    override fun getText(): String = editText.text?.trim().toString()

    override fun setText(text: String) {
        editText.setText(text)
    }

    /**
     * The field's text as a property, the same as getText() and setText().
     */
    var text: String
        /**
         * The JvmName annotations give these accessors distinct JVM names, so they do not clash
         * with getText and setText from the interface.
         */
        @JvmName("getTextValue") get() = getText()
        @JvmName("setTextValue") set(value) = setText(value)

    fun addTextChangedListener(watcher: TextWatcher) {
        editText.addTextChangedListener(watcher)
    }

    override fun showErrorMessage(text: String) {
        editTextLayout.error = text
        // Moves focus to the failing field so the error is in view.
        editTextLayout.requestFocus()
    }

    override fun hideErrorMessage() {
        editTextLayout.error = null
    }


}
