/*
 * Wraps a Spinner in an input row that starts disabled, with a loading indicator shown. It becomes
 * usable only once setItems supplies the real list. A caller may first show one placeholder
 * through setInitItem. setItems then swaps in a new ArrayAdapter, enables the spinner and hides
 * the progress bar. The selection helpers read the adapter field, so they act on whichever list
 * was set last.
 */
package cz.calvalor.pef.smartpef.views.inputs

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Spinner
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.common.LoadingView
import cz.calvalor.pef.smartpef.views.inputs.interfaces.InputSpinnerAPI

class InputSpinnerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : InputBaseView(context, attrs, defStyleAttr),
    InputSpinnerAPI {

    private var adapter: ArrayAdapter<String>? = null

    private val spinner: Spinner
    private val progressBar: LoadingView

    init {
        View.inflate(context, R.layout.input_spinner_view, this)
        setIconView(findViewById(R.id.iconView))

        spinner = findViewById(R.id.spinner)
        progressBar = findViewById(R.id.progressBar)

        initView(attrs)
    }

    private fun initView(attrs: AttributeSet?) {
        // Stays disabled until setItems runs, so a placeholder from setInitItem cannot be picked.
        spinner.isEnabled = false

        attrs?.let {
            loadAttributes(it)
        }
    }

    override fun setInitItem(item: String) {
        val list = arrayListOf(item)
        adapter = ArrayAdapter(context, R.layout.input_spinner_row, list)
        spinner.adapter = adapter
    }

    override fun setItems(items: ArrayList<String>) {
        adapter = ArrayAdapter(context, R.layout.input_spinner_row, items)
        spinner.adapter = adapter
        spinner.isEnabled = true
        progressBar.visibility = View.GONE
    }

    override fun setPositionByItem(item: String) {
        // With no adapter set yet, the position falls back to 0.
        val position = adapter?.getPosition(item) ?: 0
        spinner.setSelection(position)
    }


    override fun setPositionByPosition(position: Int) {
        // Positions at or past the item count are skipped. With no adapter the count is 0, so
        // every call is skipped.
        if (position < (adapter?.count ?: 0)) {
            spinner.setSelection(position)
        }
    }

    override fun getSelectedItem(): String = spinner.selectedItem.toString()


}
