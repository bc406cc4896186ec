/*
 * Provides a FrameLayout base whose subclass supplies a ViewBinding inflater; the binding is
 * inflated into this view once, during construction, and exposed to subclasses.
 */
package cz.calvalor.pef.smartpef.architecture.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.viewbinding.ViewBinding

abstract class BaseView<VB: ViewBinding> @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Read from the base constructor before subclass fields are set, so overrides must be getters;
     * a field-initialized override would still be null here.
     */
    abstract val bindingInflater: (LayoutInflater, ViewGroup, Boolean) -> VB

    // Inflated and attached to this view during construction
    private val _binding: VB = bindingInflater.invoke(LayoutInflater.from(context), this, true )

    protected val binding
        get() = _binding



}
