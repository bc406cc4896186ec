/*
 * Text input for sign-in forms, built on a Material TextInputLayout. XML attributes supply a hint
 * and whether the field is a password, and setting either property immediately updates the inner
 * TextInputEditText. Callers read the trimmed text with getText and show or clear validation
 * errors on the layout through InputTextViewAPI.
 */
package cz.calvalor.pef.smartpef.views.inputs

import android.content.Context
import android.text.InputType
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.widget.FrameLayout

import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.views.inputs.interfaces.InputTextViewAPI

class InputAuthView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int= 0
) : FrameLayout(
    context,
    attrs,
    defStyleAttr
),
    InputTextViewAPI {

    private val editText: TextInputEditText
    private val editTextLayout: TextInputLayout

    init {
        inflate(context, R.layout.input_auth_view, this)
        editText = findViewById(R.id.editText)
        editTextLayout = findViewById(R.id.editTextLayout)

        if (attrs != null) {
            loadAttributes(attrs)
        }
    }

    fun loadAttributes(attrs: AttributeSet) {
        val typedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.InputAuthView,
            0,
            0
        )

        hintText = typedArray.getString(R.styleable.InputAuthView_inputHint)
        // This is always assigned when attributes exist, so the field gets an input type even when
        // inputIsPassword is absent; in that case the type is email.
        isPassword = typedArray.getBoolean(R.styleable.InputAuthView_inputIsPassword, false)

        typedArray.recycle()
    }

    /**
     * Like hintText, this is declared after init, so its initializer resets the stored value after
     * loadAttributes without undoing the input type already set.
     */
    private var isPassword : Boolean = false
        set(value) {
            field = value
            setInputType()
        }

    private var hintText: String? = null
        set(value) {
            field = value
            setHintText()
        }

    private fun setHintText() {
        hintText?.let {
            editText.hint = it
        }
    }

    private fun setInputType() {
        // Email is the default. A password field replaces it and masks its characters with the
        // password transformation.
        editText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
        if (isPassword) {
            editText.transformationMethod = PasswordTransformationMethod.getInstance()
            editText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        }
    }

    /**
     * Surrounding whitespace is trimmed, so " abc " comes back as "abc".
     */
    override fun getText(): String = editText.text?.trim().toString()

    override fun setText(text: String) {
        editText.setText(text)
    }

    override fun showErrorMessage(text: String) {
        editTextLayout.error = text
        // Besides showing the error, this also requests focus on the layout that holds it.
        editTextLayout.requestFocus()
    }

    override fun hideErrorMessage() {
        editTextLayout.error = null
    }
}
