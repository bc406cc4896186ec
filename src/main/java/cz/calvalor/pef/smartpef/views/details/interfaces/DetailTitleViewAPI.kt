/*
 * Contract for the title-only detail view's text and styling.
 */
package cz.calvalor.pef.smartpef.views.details.interfaces

interface DetailTitleViewAPI {

    fun setTitle(text: String)

    fun setTitleColor(color: Int)

    fun setClickableTitle()

}
