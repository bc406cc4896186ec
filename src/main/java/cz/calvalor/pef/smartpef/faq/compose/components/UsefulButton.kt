/*
 * Shows a horizontal row made of an icon-only button followed by caller-supplied text content,
 * both vertically centred. The caller passes the icon resource, the text slot and the click
 * action. The preview renders it with a plural-aware count label.
 */
package cz.calvalor.pef.smartpef.faq.compose.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions

@Composable
fun UsefulButton(
    @DrawableRes leadingIcon: Int,
    text: @Composable () -> Unit,
    onClick: () -> Unit
) {
    Row(
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The button's only content is the icon, tinted white over the primary-colour background,
        // and it has a null content description, so accessibility services do not announce it.
        Button(
            onClick = { onClick() },
            colors = ButtonDefaults.buttonColors(
                backgroundColor = colorResource(id = R.color.colorPrimary),
            ),
            content = {
                Icon(
                    painter = painterResource(leadingIcon),
                    contentDescription = null,
                    tint = colorResource(
                        id = R.color.whiteBackground
                    )
                )
            }
        )
        // The text comes after the button inside the Row, outside the button, so tapping the text
        // does not trigger onClick.
        text()
    }
}

@Preview(showBackground = true)
@Composable
fun UsefulButtonPreview() {
    val context = LocalContext.current
    // The quantity is used twice: once to choose the plural form, and again to fill that string's
    // format placeholder.
    val quantity = 2
    UsefulButton(
        leadingIcon = R.drawable.ic_thumup_outlined,
        text = {
            val resources = context.resources
            Text(
                text = String.format(
                    resources.getQuantityString(
                        R.plurals.faq_advice_useful_for,
                        quantity
                    ),
                    quantity
                ),
                modifier = Modifier.padding(start = AppDimensions.D2),
                color = colorResource(id = R.color.textMain)
            )
        },
        onClick = { }
    )
}
