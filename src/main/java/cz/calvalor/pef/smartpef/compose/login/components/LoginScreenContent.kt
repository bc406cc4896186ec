/*
 * Draws a login form whose field values and loading flag come from the caller, while it keeps a
 * small amount of its own UI state: whether each field was submitted empty, and whether the help
 * dialog is open. Typed text goes out through onLoginChange and onPasswordChange, and the parent
 * must pass the new value back in as login or password, because the fields show only what they are
 * given. The button checks both values locally and calls onButtonClick only when neither is empty;
 * otherwise it flags the empty fields. The forgotten-password link either hands off to the caller
 * or opens a dialog that can launch an external viewer.
 */
package cz.calvalor.pef.smartpef.compose.login.components

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.common.themeOld.captionNormalGray
import cz.calvalor.pef.smartpef.common.themeOld.linkText
import cz.calvalor.pef.smartpef.common.themeOld.calvalorTypography
import cz.calvalor.pef.smartpef.common.themeOld.subtitle1Medium
import cz.calvalor.pef.smartpef.compose.components.buttons.CustomButton
import cz.calvalor.pef.smartpef.compose.components.dialog.alert.AlertDialog
import cz.calvalor.pef.smartpef.compose.components.dialog.utils.AlertDialogType
import cz.calvalor.pef.smartpef.compose.components.dialog.utils.DialogButtonConfig
import cz.calvalor.pef.smartpef.compose.components.textfields.CustomTextField
import cz.calvalor.pef.smartpef.compose.components.textfields.TextFieldRowError
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions

/**
 * image and wrongCredentialsText are resource ids, not loaded values. The defaults for loginHint
 * and reassuranceText are resolved with stringResource during composition.
 */
@Composable
fun LoginContent(
    image: Int,
    title: String,
    login: String,
    password: String,
    loading: Boolean,
    loginHint: String = stringResource(R.string.study_username_hint),
    wrongCredentials: Boolean,
    wrongCredentialsText: Int = R.string.log_in_wrong_name_or_password,
    onLoginChange: (String) -> Unit,
    onForgottenPasswordClick: (() -> Unit)? = null,
    onPasswordChange: (String) -> Unit,
    onButtonClick: () -> Unit,
    reassuranceText: String = stringResource(R.string.your_login_info_is_safe),
    signUpPart: @Composable () -> Unit = {},
) {

    // The header image is drawn only while this value equals Keyboard.Closed, so the layout
    // recomposes each time it changes.
    val keyboard by keyboardAsState()
    val keyboardController = LocalSoftwareKeyboardController.current
    // Set to true only by the forgotten-password link when onForgottenPasswordClick is null. It
    // goes back to false on dismiss or through the secondary dialog button.
    var openDialog by remember { mutableStateOf(false) }

    // These flags are set only by a button press with missing input, and each is cleared as soon
    // as its own field is edited. remember keeps them across recompositions but not after the form
    // leaves composition.
    var emptyLogin by remember { mutableStateOf(false) }
    var emptyPassword by remember { mutableStateOf(false) }

    val focusManager = LocalFocusManager.current

    Column(
        modifier = Modifier
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Hiding the image while a keyboard is showing leaves room for the fields and the button.
        if (keyboard == Keyboard.Closed) {
            Image(
                painter = painterResource(image),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(AppDimensions.d16),
                contentScale = ContentScale.Fit
            )
        }
        Text(
            text = title,
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = AppDimensions.d16),
            textAlign = TextAlign.Center,
            style = calvalorTypography.subtitle1Medium
        )

        // When wrongCredentials is true, both fields are outlined as errors whatever their
        // content. emptyLogin marks only this field.
        val loginErrorVisible = (wrongCredentials || emptyLogin)
        // The IME Done action on this field moves focus down to the password field instead of
        // submitting. Every edit clears emptyLogin at once, even when the new text is still empty.
        CustomTextField(
            label = loginHint,
            value = login,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
            keyboardActions = KeyboardActions(
                onDone = {
                    focusManager.moveFocus(FocusDirection.Down)
                }
            ),
            onValueChange = {
                onLoginChange(it)
                emptyLogin = false
            },
            isError = loginErrorVisible
        )

        val passwordErrorVisible = (wrongCredentials || emptyPassword)
        // This field has no keyboardActions, so the login is submitted only by the button.
        CustomTextField(
            label = stringResource(R.string.study_password_hint),
            value = password,
            onValueChange = {
                onPasswordChange(it)
                emptyPassword = false
            },
            isPassword = true,
            isError = passwordErrorVisible
        )
        // The caller's wrong-credentials message takes priority over the local empty-field
        // message. For example, if wrongCredentials is true and login is empty,
        // wrongCredentialsText is shown.
        if (wrongCredentials) {
            TextFieldRowError(
                modifier = Modifier.padding(horizontal = AppDimensions.d16),
                isError = wrongCredentials,
                text = wrongCredentialsText
            )
        } else if (emptyLogin || emptyPassword) {
            TextFieldRowError(
                modifier = Modifier.padding(horizontal = AppDimensions.d16),
                isError = true,
                text = R.string.absolvents_empty_credentials
            )
        } else {
            // In this branch wrongCredentials is always false, so the row gets isError false with
            // the default text.
            TextFieldRowError(
                modifier = Modifier.padding(horizontal = AppDimensions.d16),
                isError = wrongCredentials,
                text = wrongCredentialsText
            )
        }

        // Disabling the button while loading blocks repeated submissions until the caller clears
        // loading.
        CustomButton(
            modifier = Modifier.padding(horizontal = AppDimensions.d16),
            enabled = !loading,
            content = {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.Top
                ) {
                    // The spinner and an 8-unit spacer are placed before the label only while
                    // loading. The label itself stays visible.
                    if (loading) {
                        CircularProgressIndicator(
                            modifier = Modifier.size(AppDimensions.d16),
                            color = colorResource(id = R.color.white),
                            strokeWidth = AppDimensions.d2
                        )
                        Spacer(modifier = Modifier.width(AppDimensions.d8))
                    }
                    Text(
                        text = stringResource(R.string.log_in),
                        style = calvalorTypography.button,
                    )
                }
            },
            onClick = {
                if (login.isNotEmpty() && password.isNotEmpty()) {
                    // onButtonClick takes no arguments, so the caller submits its own login and
                    // password state. Focus is cleared afterwards.
                    onButtonClick()
                    focusManager.clearFocus()
                } else {
                    // Each flag is computed on its own. For example, login "abc" and password ""
                    // give emptyLogin false and emptyPassword true, so only the password field is
                    // outlined and the empty-credentials row appears. isEmpty treats a blank
                    // string such as " " as filled.
                    emptyLogin = login.isEmpty()
                    emptyPassword = password.isEmpty()
                }
            }
        )
        // After either branch runs, the soft keyboard is hidden. The ?. skips that step when no
        // controller is available.
        ClickableText(
            text = AnnotatedString(
                text = stringResource(R.string.forgotten_password),
            ),
            style = calvalorTypography.linkText,
            modifier = Modifier
                .padding(vertical = AppDimensions.d16)
                .fillMaxWidth(),
            onClick = {
                if (onForgottenPasswordClick == null) {
                    // The dialog below is a fallback used only when the caller supplied no
                    // handler.
                    openDialog = true
                } else {
                    onForgottenPasswordClick()
                }
                keyboardController?.hide()
            }
        )

        Text(
            text = reassuranceText,
            modifier = Modifier.padding(horizontal = AppDimensions.d16),
            textAlign = TextAlign.Center,
            style = calvalorTypography.captionNormalGray
        )

        // The default is an empty lambda, so nothing is drawn below the reassurance text unless
        // the caller provides content.
        signUpPart()

    }

    // The dialog is emitted after the Column rather than inside it, so it does not take part in
    // the column's layout.
    if (openDialog) {
        // The context is read here during composition because the click lambda below is not
        // composable and cannot read LocalContext itself.
        val localContext = LocalContext.current
        // The primary button fires an ACTION_VIEW intent for a fixed web address but leaves
        // openDialog true. Only dismissal or the secondary button closes the dialog.
        AlertDialog(
            title = stringResource(R.string.forgotten_password),
            message = stringResource(R.string.log_in_forgotten_password_help_description),
            type = AlertDialogType.SAVE,
            onDismissRequest = { openDialog = false },
            primaryButton = DialogButtonConfig(
                text = stringResource(R.string.map_contact),
                onClick = {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse("https://is.school.example/dok/integratori.pl?lang=cz")
                    localContext.startActivity(intent)
                }
            ),
            secondaryButton = DialogButtonConfig(
                text = stringResource(R.string.timetable_dialog_dismiss),
                onClick = { openDialog = false }
            )
        )
    }
}
