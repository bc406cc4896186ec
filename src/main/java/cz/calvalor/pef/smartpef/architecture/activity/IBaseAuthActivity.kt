package cz.calvalor.pef.smartpef.architecture.activity

import android.content.Intent
import cz.calvalor.pef.smartpef.common.Constants

/**
 * A screen started through the dashboard's login check, which tells it in the isAuthenticated
 * extra whether the student is logged in.
 */
interface IBaseAuthActivity {

    /**
     * False when the extra is missing.
     */
    fun isAuthenticated(intent: Intent): Boolean = intent.isAuthenticated()
}

fun Intent.isAuthenticated(): Boolean = getBooleanExtra(Constants.IS_AUTHENTICATED, false)
