package cz.calvalor.pef.smartpef.compose.components

/**
 * Does nothing when invoked; no state is read or changed.
 */
private object SearchBarScreenPreviewCallback3 : () -> Unit {
    override fun invoke() {

    }
}
