/*
 * Shows a centred prompt and a sign-up text button for graduates without an account; the caller
 * decides where signUp leads.
 */
package cz.calvalor.pef.smartpef.modules.absolvents.screens.login

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.common.themeOld.body2Normal
import cz.calvalor.pef.smartpef.common.themeOld.calvalorTypography

/**
 * Line under the login form for graduates without an account; the sign-up label calls signUp.
 */
@Composable
fun MissingAccountBanner(signUp: () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(id = R.string.absolvents_missing_account),
            style = calvalorTypography.body2Normal
        )
        // The button's label comes from the shared composable signUpButtonText. The button itself
        // only forwards clicks to signUp.
        TextButton(onClick = signUp, content = ComposableSingletons.signUpButtonText)
    }
}
