/*
 * Detail row with an icon, a title and a subtitle, inflated from detail_title_subtitle_view.
 * Construction inflates the layout and binds the three views. If XML attributes exist, the base
 * class loads the icon first, and then the subtitle text and its visibility are read. Later
 * changes go through the DetailTitleSubtitleViewAPI setters or the title property, which write
 * straight into the TextViews.
 */
package cz.calvalor.pef.smartpef.views.details

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.views.details.interfaces.DetailTitleSubtitleViewAPI

class DetailTitleSubtitleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : DetailBaseView(
    context,
    attrs,
    defStyleAttr
),
    DetailTitleSubtitleViewAPI {

    private val titleTV: TextView
    private val subtitleTV: TextView

    init {
        inflate(context, R.layout.detail_title_subtitle_view, this)
        iconView = findViewById(R.id.iconView)
        titleTV = findViewById(R.id.titleTV)
        subtitleTV = findViewById(R.id.subtitleTV)

        // Without attributes, as for views created in code, nothing is loaded and the layout's own
        // text and visibility stay.
        if (attrs != null) {
            loadAttributes(attrs, defStyleAttr)
        }
    }

    override fun loadAttributes(attrs: AttributeSet, defStyleAttr: Int) {
        super.loadAttributes(attrs, defStyleAttr)

        val typedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.DetailTitleSubtitleView,
            0,
            0
        )

        subtitleText = typedArray.getString(R.styleable.DetailTitleSubtitleView_subtitleText)
        // This is read after the text. A missing showSubtitle counts as false, so an XML-declared
        // view hides its subtitle unless the attribute is true.
        showSubtitle = typedArray.getBoolean(R.styleable.DetailTitleSubtitleView_showSubtitle, false)

        typedArray.recycle()
    }

    override fun setTitle(text: String) {
        titleTV.text = text
    }

    /**
     * The title text as a property, the same as setTitle().
     */
    var title: String
        @JvmName("getTitleValue") get() = titleTV.text.toString()
        @JvmName("setTitleValue") set(value) = setTitle(value)

    override fun setSubtitle(text: String) {
        subtitleTV.text = text
        // Setting a subtitle from code always reveals it, even when showSubtitle was false.
        subtitleTV.visibility = View.VISIBLE
    }

    override fun setTitleColor(color: Int) {
        // The color argument is a color resource id that is resolved here, not an ARGB value.
        titleTV.setTextColor(ContextCompat.getColor(context, color))
    }

    override fun setUnderLineTitle() {
        // Underline is added to the existing paint flags, keeping the others intact.
        titleTV.setPaintFlags(titleTV.getPaintFlags() or Paint.UNDERLINE_TEXT_FLAG)
    }

    override fun setClickableTitle() {
        titleTV.setTextColor(ContextCompat.getColor(context,R.color.colorPrimary))
        titleTV.setPaintFlags(titleTV.getPaintFlags() or Paint.UNDERLINE_TEXT_FLAG)
    }

    /**
     * This is declared after init, so its = null initializer runs after loadAttributes and resets
     * the stored value without calling the setter; the TextView keeps the text already applied.
     */
    private var subtitleText: String? = null
        set(value) {
            field = value
            setSubtitleText()
        }

    private fun setSubtitleText() {
        subtitleText?.let {
            subtitleTV.text = it
        }
    }

    private var showSubtitle: Boolean? = null
        set(value) {
            field = value
            showSubtitle()
        }

    private fun showSubtitle() {
        showSubtitle?.let {
            if (it) {
                subtitleTV.visibility = View.VISIBLE
            } else {
                subtitleTV.visibility = View.GONE
            }
        }
    }
}
