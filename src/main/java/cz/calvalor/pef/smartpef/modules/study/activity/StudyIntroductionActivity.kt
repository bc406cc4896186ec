package cz.calvalor.pef.smartpef.modules.study.activity

import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.common.highlighting.BaseIntroductionActivity
import cz.calvalor.pef.smartpef.data.sharedpreferences.SharedPreferencesManager
import cz.calvalor.pef.smartpef.modules.study.constants.IntentConstants

/**
 * [StudyIntroductionActivity] represents the introduction screen for Study Department and its
 * features.
 */
class StudyIntroductionActivity : BaseIntroductionActivity() {

    /**
     * Sets the status bar colour and content.
     *
     * @param savedInstanceState
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window.statusBarColor = ContextCompat.getColor(this,
            R.color.introductionBackground
        )

        setContent()

        // The introduction is marked as seen on creation, before the user continues or logs in.
        SharedPreferencesManager.setShowIntroductionActivity(this, false)
    }

    /**
     * Sets the title, description and texts.
     */
    private fun setContent() {
        setModuleTitle(R.string.study_smart_study_department)
        setDescription(R.string.study_smart_department_information)
        setTexts(R.string.study_login_with_calvalor_account,
            R.string.study_create_and_cancel_reservations,
            R.string.study_login_only_for_study)
    }

    /**
     * Provides a functionality for New screen to be shown when the continue button is clicked.
     */
    override fun continueButtonClick() {
        // No flag is passed, so a successful login only returns 201 and opens no main screen.
        startActivityForResult(
            Intent(
                this,
                StudyAuthActivity::class.java,
            ),
            FINISH_ACTIVITY_REQUEST_CODE,
        )
    }

    /**
     * Reacts to the results from [StudyAuthActivity].
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == FINISH_ACTIVITY_REQUEST_CODE) {
            // Only 201, sent after a token is stored, closes the introduction. Backing out of
            // login leaves it open.
            if (resultCode == IntentConstants.STUDY_FINISH_INTRODUCTION_ACTIVITY_RESULT_CODE) {
                finish()
            }
        }
    }

    companion object {
        /**
         * Matches this activity's own auth request in onActivityResult.
         */
        private const val FINISH_ACTIVITY_REQUEST_CODE = 101
    }
}
