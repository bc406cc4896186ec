/*
 * Contract for the title-and-subtitle detail view: its text, title color and title styling.
 */
package cz.calvalor.pef.smartpef.views.details.interfaces

interface DetailTitleSubtitleViewAPI {

    fun setTitle(text: String)

    fun setSubtitle(text: String)

    fun setTitleColor(color: Int)

    fun setUnderLineTitle()

    fun setClickableTitle()
}
