/*
 * A callback with one method taking no arguments, called when an image is clicked.
 */
package cz.calvalor.pef.smartpef.views

interface OnImageClickedListener {
    fun onImageClicked()
}
