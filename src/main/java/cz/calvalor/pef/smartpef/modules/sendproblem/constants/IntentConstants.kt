/*
 * Key for an Intent extra, prefixed with the app package name.
 */
package cz.calvalor.pef.smartpef.modules.sendproblem.constants

interface IntentConstants {
    companion object  {
        const val PROBLEM_PARAMS_EXTRA = "cz.calvalor.pef.smartpef.sendproblem.problem_params"
    }
}
