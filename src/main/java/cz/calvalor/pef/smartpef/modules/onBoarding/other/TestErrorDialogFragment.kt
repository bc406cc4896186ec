/*
 * Dialog fragment that shows a one-button alert for a wrong test answer. The empty listener means
 * the "try again" button only dismisses it.
 */
package cz.calvalor.pef.smartpef.modules.onBoarding.other

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import cz.calvalor.pef.smartpef.R

class TestErrorDialogFragment: DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Building the alert in onCreateDialog lets the DialogFragment recreate it after
        // configuration changes.
        val dialog = AlertDialog.Builder(requireContext())
            .setMessage(getString(R.string.test_wrong_answer))
            .setPositiveButton(getString(R.string.common_try_again),DialogInterface.OnClickListener { di, i ->  })
            .create()
        return dialog
    }

    companion object{
        /**
         * This tag differs from the class name, so lookups must use this constant.
         */
        const val TAG = "TestWrongAnswerDialogFragment"
    }

}
