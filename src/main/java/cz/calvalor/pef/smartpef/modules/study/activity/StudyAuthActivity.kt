/*
 * Runs the login form: it checks that both fields are filled, builds a refresh-token request and
 * hands it to the view model only when no refresh token is stored yet. The outcome comes back
 * through three observed LiveData streams: result, error and exception. A result stores the token
 * and username, sets a result code for the caller and finishes, first opening the main study
 * screen when the launch flag is "STUDY". onCreate must run before login, since it inflates the
 * binding the form reads, and getIntent supplies the flag that onCreate reads.
 */
package cz.calvalor.pef.smartpef.modules.study.activity

import cz.calvalor.pef.smartpef.architecture.activity.BaseMVVMActivity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.ActionBar
import androidx.lifecycle.Observer
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.common.communication.CommunicationError
import cz.calvalor.pef.smartpef.common.utils.InfoMessageUtil
import cz.calvalor.pef.smartpef.data.sharedpreferences.SharedPreferencesManager
import cz.calvalor.pef.smartpef.databinding.StudyActivityAuthBinding
import cz.calvalor.pef.smartpef.modules.study.constants.IntentConstants
import cz.calvalor.pef.smartpef.modules.study.parts.serverAuthentication.model.StudyRefreshTokenRequest
import cz.calvalor.pef.smartpef.modules.study.parts.serverAuthentication.model.StudyRefreshTokenResponse
import dagger.hilt.android.AndroidEntryPoint
import javax.net.ssl.SSLHandshakeException
import cz.calvalor.pef.smartpef.modules.study.parts.serverAuthentication.StudyAuthViewModel

/**
 * [StudyAuthActivity] runs the login screen.
 */
@AndroidEntryPoint(BaseMVVMActivity::class)
class StudyAuthActivity : Hilt_StudyAuthActivity<StudyAuthViewModel>(
    StudyAuthViewModel::class.java
) {

    // view binding
    private lateinit var binding: StudyActivityAuthBinding

    // Flag - STUDY
    lateinit var flag: String
    /**
     * Set in login just before each request and read later by the success observer, so a stored
     * name belongs to the most recent attempt.
     */
    private lateinit var username: String

    /**
     * Inflates the layout, reads the flag and sets the toolbar.
     *
     * @param savedInstanceState
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = StudyActivityAuthBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Without the extra the flag is empty, which never equals "STUDY", so a login succeeds
        // without opening the main study screen.
        flag = intent.getStringExtra("AUTH_ACTIVITY_FLAG_KEY") ?: ""
        setToolbar()
    }

    /**
     * Handles username and password inputs.
     *
     * @param v
     */
    fun login(v: View) {
        // Emptiness is judged after trimming every character up to the space code, so "   " counts
        // as empty; the username is checked first, and while it fails the password's error state
        // is left untouched.
        if (binding.content.usernameInput.getText().trim { it <= ' ' }.isEmpty()) {
            binding.content.usernameInput.showErrorMessage(getString(R.string.study_auth_no_username))
            return
        } else {
            binding.content.usernameInput.hideErrorMessage()
        }
        if (binding.content.passwordInput.getText().trim { it <= ' ' }.isEmpty()) {
            binding.content.passwordInput.showErrorMessage(getString(R.string.study_auth_no_password))
            return
        } else {
            binding.content.passwordInput.hideErrorMessage()
        }
        // The trimmed text is used only for the emptiness check; the values sent and stored keep
        // any leading or trailing whitespace as typed.
        username = binding.content.usernameInput.getText()
        val password = binding.content.passwordInput.getText()
        authenticate(
            StudyRefreshTokenRequest(
                email = username,
                password = password,
            )
        )
    }

    /**
     * Authenticate the user.
     *
     * @param studyRefreshTokenRequest
     */
    private fun authenticate(studyRefreshTokenRequest: StudyRefreshTokenRequest) {
        // When a refresh token is already stored, the method sends nothing and adds no observers.
        if (!SharedPreferencesManager.doesRefreshTokenExist(this)) {
            viewModel.getStudyAuthRefreshToken(studyRefreshTokenRequest)

            // The observers are added once, on the first attempt that gets this far, after the
            // request has been started. Later attempts reuse them, as a new observer would at once
            // get the value an earlier attempt left.
            if (viewModel.error.hasObservers()) return

            // Reached only on a successful response; the username saved here is whatever login
            // last assigned.
            viewModel.resultRefreshTokenResponse.observe(
                this,
                object : Observer<StudyRefreshTokenResponse> {
                    override fun onChanged(response: StudyRefreshTokenResponse) {
                        SharedPreferencesManager.setRefreshToken(
                            this@StudyAuthActivity,
                            response.refreshToken
                        )
                        SharedPreferencesManager.setXName(
                            this@StudyAuthActivity,
                            username
                        )
                        // Lets a caller that started this screen for a result, such as the
                        // introduction screen, close itself once login succeeds.
                        setResult(IntentConstants.STUDY_FINISH_INTRODUCTION_ACTIVITY_RESULT_CODE)
                        // The flag is compared exactly; any other value just finishes back to the
                        // caller.
                        if (flag == "STUDY") {
                            startActivity(
                                Intent(
                                    this@StudyAuthActivity,
                                    StudyMainActivity::class.java,
                                )
                            )
                        }
                        finish()
                    }
                })

            viewModel.error.observe(this, object : Observer<CommunicationError> {
                override fun onChanged(t: CommunicationError) {
                    // 400 and 401 are shown as bad credentials on the password field; every other
                    // code falls through to a general message.
                    when (t.code) {
                        400, 401 -> {
                            binding.content.passwordInput.showErrorMessage(
                                getString(
                                    R.string.study_invalid_login_credentials
                                )
                            )
                        }

                        500 -> {
                            InfoMessageUtil.showMessage(
                                this@StudyAuthActivity,
                                getString(
                                    R.string.study_something_went_wrong,
                                )
                            )
                        }

                        else -> {
                            InfoMessageUtil.showMessage(
                                this@StudyAuthActivity,
                                getString(
                                    R.string.study_something_went_wrong
                                )
                            )
                        }
                    }
                }
            })

            viewModel.exception.observe(this, object : Observer<Throwable> {
                override fun onChanged(t: Throwable) {
                    // A failed TLS handshake is reported like wrong credentials; every other
                    // throwable gets the general message.
                    if (t is SSLHandshakeException) {
                        binding.content.passwordInput.showErrorMessage(
                            getString(
                                R.string.study_invalid_login_credentials,
                            )
                        )
                    } else {
                        InfoMessageUtil.showMessage(
                            this@StudyAuthActivity,
                            getString(
                                R.string.study_something_went_wrong,
                            ),
                        )
                    }
                }
            })
        }
    }

    /**
     * Sets the toolbar.
     */
    private fun setToolbar() {
        setSupportActionBar(binding.toolbar)
        val actionBar: ActionBar? = supportActionBar

        // supportActionBar was set from the toolbar on the line before, so the forced non-null
        // access expects it to be present and would throw if it were missing.
        actionBar!!.also {
            it.title = ""
            it.setDisplayHomeAsUpEnabled(true)
        }
        // The toolbar's navigation icon and the home menu item both close the screen.
        binding.toolbar.setNavigationOnClickListener {
            finish()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
            }
        }
        // For the home item this runs after finish has been called.
        return super.onOptionsItemSelected(item)
    }

    /**
     * Returns the same layout that onCreate inflates through view binding.
     */
    override fun getLayout(): Int {
        return R.layout.study_activity_auth
    }

    companion object {
        /**
         * The flag is stored under the key onCreate reads; passing "STUDY" makes a successful
         * login open the main study screen before this one closes.
         */
        fun getIntent(context: Context, flag: String): Intent {
            val intent = Intent(context, StudyAuthActivity::class.java)
            intent.putExtra("AUTH_ACTIVITY_FLAG_KEY", flag)
            return intent
        }
    }
}
