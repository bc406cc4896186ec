/*
 * Dialog fragment that shows a one-button alert saying the test was completed successfully. The
 * empty listener leaves the button with only its default dismiss.
 */
package cz.calvalor.pef.smartpef.modules.onBoarding.other

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import cz.calvalor.pef.smartpef.R

class TestCompletedDialogFragment: DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Building the alert in onCreateDialog lets the DialogFragment recreate it after
        // configuration changes.
        val dialog = AlertDialog.Builder(requireContext())
            .setMessage(getString(R.string.test_completed_successfully))
            .setPositiveButton(getString(R.string.understand),DialogInterface.OnClickListener { di, i ->  })
            .create()
        return dialog
    }

    companion object{
        /**
         * Tag to pass to show(), so the fragment can later be found with findFragmentByTag.
         */
        const val TAG = "TestCompletedDialogFragment"
    }

}
