/*
 * Renders one news detail row: a leading icon beside a title and an optional caption-styled
 * description, laid out by IconText. The caller's modifier and click handler go to IconText, and
 * the outer column only adds vertical spacing.
 */
package cz.calvalor.pef.smartpef.modules.news.screens.newsDetail.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.common.themeOld.body2NormalGray
import cz.calvalor.pef.smartpef.common.themeOld.captionNormalGray
import cz.calvalor.pef.smartpef.common.themeOld.calvalorTypography
import cz.calvalor.pef.smartpef.compose.components.IconText
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions

@Composable
fun NewsDetailRow(
    modifier: Modifier = Modifier,
    title: String,
    titleHighlight: Boolean = false,
    description: String? = null,
    leadingIcon: Int,
    onClick: (() -> Unit)? = null,
) {
    // The column starts from a fresh Modifier, so the caller's modifier reaches the inner IconText
    // rather than this padded wrapper.
    Column(
        modifier = Modifier.padding(vertical = AppDimensions.D4)
    ) {
        IconText(
            modifier.fillMaxWidth().padding(AppDimensions.D0),
            leadingIcon = leadingIcon,
            text = {
                Column {
                    // The highlight flag only swaps the colour resource; the typography stays
                    // body2NormalGray either way.
                    Text(
                        text = title,
                        color = if(titleHighlight) colorResource(id = R.color.textDialogPositive) else colorResource(id = R.color.textAltDark),
                        style = calvalorTypography.body2NormalGray
                    )
                    // A null description leaves out the second line, while an empty string still
                    // adds an empty Text.
                    if (description != null) {
                        Text(
                            text = description,
                            style = calvalorTypography.captionNormalGray
                        )
                    }
                }
            },
            true,
            iconSize = AppDimensions.D16,
            onClick = onClick
        )
    }
}
