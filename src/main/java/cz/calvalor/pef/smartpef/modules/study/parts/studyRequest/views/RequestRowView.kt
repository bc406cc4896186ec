/*
 * A FrameLayout that shows a single request name. It inflates StudyRequestViewBinding into itself
 * when it is constructed.
 */
package cz.calvalor.pef.smartpef.modules.study.parts.studyRequest.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import cz.calvalor.pef.smartpef.databinding.StudyRequestViewBinding

class RequestRowView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    /**
     * With attachToParent true, the inflated layout becomes this view's child at once.
     */
    private var binding: StudyRequestViewBinding =
        StudyRequestViewBinding.inflate(LayoutInflater.from(context), this, true)

    var requestName: String? = null
        set(value) {
            field = value
            // Each assignment, including null, is written straight to the text view.
            binding.requestNameTV.setText(requestName)
        }
}
