/*
 * Contract requiring implementers to expose a settable header TextView property.
 */
package cz.calvalor.pef.smartpef.architecture.viewholder

import android.widget.TextView

interface BaseHeader {
    var header: TextView
}
