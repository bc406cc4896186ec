/*
 * Hilt-provided Android view model that takes the Application and declares no state or methods of
 * its own.
 */
package cz.calvalor.pef.smartpef.modules.emergency.screens.administrator.map

import android.app.Application

import androidx.lifecycle.AndroidViewModel

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

@HiltViewModel
class EmergencyAdminMapViewModel @Inject constructor(
    app: Application,
) : AndroidViewModel(app) {

}
