/*
 * Base fragment whose subclasses supply the layout resource to inflate.
 */
package cz.calvalor.pef.smartpef.architecture.fragment

import androidx.fragment.app.Fragment

abstract class BaseFragment : Fragment() {

    abstract val layout: Int
}
