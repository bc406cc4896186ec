/*
 * Abstract plain ViewModel base for view models needing no Application.
 */
package cz.calvalor.pef.smartpef.architecture.viewmodel

import androidx.lifecycle.ViewModel

abstract class BaseViewModel : ViewModel()
