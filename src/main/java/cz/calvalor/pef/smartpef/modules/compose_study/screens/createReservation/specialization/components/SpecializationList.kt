/*
 * Renders study specializations as a lazy list of radio rows for a caller that owns the selection:
 * it receives the list and the currently selected item and reports taps through onSelect. Each
 * row's label is the Czech or English name depending on the current localization, with the short
 * code shown beneath it when present. The chosen row is marked by comparing each item with
 * selectedSpecialization.
 */
package cz.calvalor.pef.smartpef.modules.compose_study.screens.createReservation.specialization.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.compose.theme.AppTheme
import cz.calvalor.pef.smartpef.compose.theme.caption
import cz.calvalor.pef.smartpef.compose.utils.LocalizationUtils
import cz.calvalor.pef.smartpef.modules.compose_study.data.studyField.StudyFieldResponse
import cz.calvalor.pef.smartpef.modules.compose_study.screens.components.DescriptionText
import cz.calvalor.pef.smartpef.modules.compose_study.screens.components.RadioButtonBar

@Composable
fun SpecializationList(specializations: List<StudyFieldResponse>, selectedSpecialization: StudyFieldResponse?, onSelect: (StudyFieldResponse) -> Unit) {

    // Bottom padding is d16 plus the navigation bar inset, so the last row stays visible above the
    // system bar.
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(
            start = AppDimensions.d16,
            end = AppDimensions.d16,
            top = AppDimensions.d16,
            bottom = AppDimensions.d16 + WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
        ),
        verticalArrangement = Arrangement.spacedBy(AppDimensions.d12)
    ) {
        items(specializations) { specialization ->
            val name = if (LocalizationUtils.isCzechLocalization()) specialization.name else specialization.nameEn
            // A null label for the active language makes the item compose nothing, so that
            // specialization cannot be selected here.
            name?.let {
                RadioButtonBar(
                    onClick = { onSelect(specialization) },
                    text = {
                        DescriptionText(it) {
                            // The caption is omitted when shortCode is null, leaving only the name
                            // in the row.
                            specialization.shortCode?.let { shortCode ->
                                Text(
                                    text = shortCode,
                                    color = AppTheme.colors.textHeading,
                                    style = AppTheme.typography.caption
                                )
                            }
                        }
                    },
                    isChosen = specialization == selectedSpecialization
                )
            }
        }
    }
}
