/*
 * Builds an input row with a text field and a subtitle line, using view binding to reach its
 * children. The constructor inflates and attaches the binding, passes its icon to the base view,
 * then reads the base attributes and this view's hint and subtitle. The hint and subtitle are
 * applied only when present in XML. Text is read trimmed, and errors appear on the text layout,
 * which then takes focus.
 */
package cz.calvalor.pef.smartpef.views.inputs

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.databinding.InputTextWithSubtitleViewBinding
import cz.calvalor.pef.smartpef.views.inputs.interfaces.InputTextWithSubtitleAPI

class InputTextWithSubtitleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : InputBaseView(context, attrs, defStyleAttr),
    InputTextWithSubtitleAPI {

    private lateinit var binding: InputTextWithSubtitleViewBinding

    init {
        // With attachToRoot set to true, the inflated views become children of this view. The
        // binding must exist before loadAttributes runs, since that writes to binding.editText.
        binding = InputTextWithSubtitleViewBinding.inflate(LayoutInflater.from(context), this, true)
        setIconView(binding.iconView)

        attrs?.let {
            loadAttributes(it)
        }

    }

    private var hintText: String? = null
    private var subtitle: String? = null

    private fun setHintText(hint: String?) {
        this.hintText = hint
        setHintText()
    }

    private fun setSubtitle(hint: String?) {
        this.subtitle = hint
        setSubtitle()
    }

    override fun loadAttributes(attrs: AttributeSet) {
        super.loadAttributes(attrs)
        val a =
            context.obtainStyledAttributes(attrs, R.styleable.InputTextWithSubtitleView, 0, 0)

        // Each attribute is null when absent, and the setters below then leave the layout's own
        // value in place.
        setHintText(a.getString(R.styleable.InputTextWithSubtitleView_inputHint))
        setSubtitle(a.getString(R.styleable.InputTextWithSubtitleView_inputSubtitle))

        a.recycle()
    }

    private fun setHintText() {
        hintText?.let { binding.editText.hint = it }
    }

    private fun setSubtitle() {
        subtitle?.let { binding.subtitleTextView.text = it }
    }

    /**
     * The !! throws NullPointerException if the Editable is null. Otherwise whitespace is trimmed
     * at both ends.
     */
    override fun getEditText(): String = binding.editText.text!!.trim().toString()

    override fun setEditText(text: String) {
        binding.editText.setText(text)
    }

    override fun showErrorMessage(text: String) {
        binding.editTextLayout.error = text
        // Moves focus to the failing field so the error is in view.
        binding.editTextLayout.requestFocus()
    }

    override fun hideErrorMessage() {
        binding.editTextLayout.error = null
    }


}
