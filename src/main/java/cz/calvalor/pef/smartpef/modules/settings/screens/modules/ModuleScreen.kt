/*
 * Shows a fixed, scrollable list of the app's modules in settings, each row with an icon and a
 * name, and tapping a row asks the router to open that module's intro by its string id. The entry
 * list is built once and kept across recompositions, while BackArrowScreen supplies the title and
 * hands the back action to the same router.
 */
package cz.calvalor.pef.smartpef.modules.settings.screens.modules

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.components.BackArrowScreen
import cz.calvalor.pef.smartpef.compose.components.TextRowLeadingTrailing
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.compose.theme.AppTheme
import cz.calvalor.pef.smartpef.modules.settings.components.SettingsLeadingIcon
import cz.calvalor.pef.smartpef.modules.settings.components.SettingsRowText
import cz.calvalor.pef.smartpef.modules.settings.data.ModuleEntry
import cz.calvalor.pef.smartpef.modules.settings.navigation.ISettingsNavigationRouter

/**
 * All navigation from this screen goes through the given router, so the composable keeps no
 * navigation state of its own.
 */
@Composable
fun ModuleScreen(navigation: ISettingsNavigationRouter) {
    // Because remember has no keys, the list is created on first composition and reused on every
    // recomposition instead of being rebuilt.
    val modules = remember {
        // Each entry pairs a name string resource, an icon drawable and the id that is later
        // passed as is to navigateToModuleIntro; the order here is the order of the rows on
        // screen.
        listOf(
            ModuleEntry(R.string.intro_header_news, R.drawable.ic_info_filled, "news"),
            ModuleEntry(R.string.intro_header_food, R.drawable.ic_intro_food, "food"),
            ModuleEntry(R.string.intro_header_map, R.drawable.ic_position, "map"),
            ModuleEntry(R.string.intro_header_timetable, R.drawable.ic_timetable, "timetable"),
            ModuleEntry(R.string.intro_header_study, R.drawable.ic_book, "study"),
            ModuleEntry(R.string.intro_header_faq, R.drawable.ic_faq, "faq"),
            ModuleEntry(R.string.intro_header_warnings, R.drawable.ic_comment, "warnings"),
            ModuleEntry(R.string.intro_header_tasks, R.drawable.ic_tasks, "tasks"),
            ModuleEntry(R.string.intro_header_onboarding, R.drawable.ic_intro_onboarding, "guide"),
            ModuleEntry(R.string.emergency_module_title, R.drawable.ic_sos, "emergency"),
            ModuleEntry(R.string.reporting_module_name, R.drawable.ic_error_filled, "reports"),
            ModuleEntry(R.string.attendance_module_name, R.drawable.ic_briefcase, "attendance"),
            ModuleEntry(R.string.absolvents_module_name, R.drawable.ic_study, "graduates")
        )
    }

    BackArrowScreen(
        title = stringResource(R.string.intro_title),
        drawFullScreenContent = true,
        onBackClick = { navigation.navigateBack() },
    ) {
        // The rows sit inside d16 horizontal and d8 vertical padding, with a d8 gap between
        // neighbouring rows.
        LazyColumn(
            contentPadding = PaddingValues(
                horizontal = AppDimensions.d16,
                vertical = AppDimensions.d8
            ),
            verticalArrangement = Arrangement.spacedBy(AppDimensions.d8)
        ) {
            // Every row has the same d48 height, and its click handler reads moduleId from the
            // entry it was built for.
            items(modules) { module ->
                TextRowLeadingTrailing(
                    modifier = Modifier.height(AppTheme.dimensions.d48),
                    leadingComposable = {
                        SettingsLeadingIcon(module.iconRes)
                    },
                    text = {
                        SettingsRowText(module.nameRes)
                    },
                    onClick = {
                        navigation.navigateToModuleIntro(module.moduleId)
                    }
                )
            }
        }
    }
}
