package cz.calvalor.pef.smartpef.common.utils.extensions

import android.app.Activity
import android.content.Context
import cz.calvalor.pef.smartpef.modules.settings.screens.language.findActivity as findActivityOrNull

/**
 * The activity this context belongs to; throws when it belongs to none.
 */
fun Context.findActivity(): Activity =
    findActivityOrNull() ?: throw IllegalStateException("No activity for this context")
