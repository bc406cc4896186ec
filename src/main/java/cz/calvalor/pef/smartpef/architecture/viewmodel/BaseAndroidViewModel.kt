/*
 * Abstract ViewModel base that holds the Application for context access.
 */
package cz.calvalor.pef.smartpef.architecture.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel

abstract class BaseAndroidViewModel(app: Application) : AndroidViewModel(app)
