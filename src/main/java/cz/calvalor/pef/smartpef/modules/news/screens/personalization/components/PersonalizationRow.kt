/*
 * Renders a read-only summary of a user's news preferences as two labeled sections. The first
 * section lists faculties and the second lists audiences. Each section is a FlowRow of
 * PreferencesItem chips that wrap onto new lines when the width runs out. Faculty chips show a
 * remote logo, and audience chips show a drawable resolved from an icon name. Labels come from
 * LocalizationUtils.
 */
package cz.calvalor.pef.smartpef.modules.news.screens.personalization.components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import com.google.accompanist.flowlayout.FlowRow

import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.common.themeOld.body2MediumGrey
import cz.calvalor.pef.smartpef.common.themeOld.calvalorTypography
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.compose.utils.loadImagePainter
import cz.calvalor.pef.smartpef.compose.utils.LocalizationUtils
import cz.calvalor.pef.smartpef.modules.news.data.AudienceResponse
import cz.calvalor.pef.smartpef.modules.news.data.FacultyResponse
import cz.calvalor.pef.smartpef.modules.news.tools.extensions.getAudienceIconRefFromString

/**
 * Takes plain lists and keeps no state, so callers control what is shown and in what order; an
 * empty list leaves only the section heading.
 */
@Composable
fun PersonalizationRow(
    audiences: List<AudienceResponse>,
    faculties: List<FacultyResponse>
) {
    Text(
        text = stringResource(R.string.news_parts),
        style = calvalorTypography.body2MediumGrey
    )
    Spacer(modifier = Modifier.height(AppDimensions.d12))
    // Items sit d16 apart along a line, and wrapped lines are d12 apart.
    FlowRow(
        mainAxisSpacing = AppDimensions.d16,
        crossAxisSpacing = AppDimensions.d12
    ) {
        faculties.forEach {
            // orEmpty() always yields a String, so a missing localization or name shows as an
            // empty label.
            val faculty = LocalizationUtils.getLocalizedAttributes(
                it.localizedAttributes,
            )?.name.orEmpty()
            // A null or empty imageUrl uses the bundled pef_symbol drawable instead of starting a
            // load.
            val logo =
                if (it.imageUrl.isNullOrEmpty().not()) {
                    // The check above ensures imageUrl is non-null here.
                    loadImagePainter(it.imageUrl!!)
                } else {
                    painterResource(id = R.drawable.pef_symbol)
                }

            PreferencesItem(
                painter = logo,
                text = faculty,
                backgroundColor = R.color.news_icon_background
            )
        }
    }
    // Separates the faculty chips from the audience heading.
    Spacer(modifier = Modifier.height(AppDimensions.d16))
    Text(
        text = stringResource(R.string.news_groups),
        style = calvalorTypography.body2MediumGrey
    )
    Spacer(modifier = Modifier.height(AppDimensions.d12))
    FlowRow(
        mainAxisSpacing = AppDimensions.d16,
        crossAxisSpacing = AppDimensions.d12
    ) {
        // Mirrors the faculty loop, but audience chips take a drawable resource id rather than a
        // painter, and use a different background colour.
        audiences.forEach {
            val audience = LocalizationUtils.getLocalizedAttributes(
                it.localizedAttributes,
            )?.name.orEmpty()

            // The fallback applies whenever the let chain yields null, including when iconName is
            // null, and then shows ic_user.
            PreferencesItem(
                icon = it.iconName?.let { iconName -> iconName.getAudienceIconRefFromString() }
                    ?: R.drawable.ic_user,
                text = audience,
                backgroundColor = R.color.iconDetailEditBackground
            )
        }
    }
}
