/*
 * Callback reporting a deleted problem's id and its adapter position.
 */
package cz.calvalor.pef.smartpef.modules.study.parts.reservation.view

interface OnProblemDeleteClickListener {

    fun problemDeleted(id: Int, position: Int)
}
