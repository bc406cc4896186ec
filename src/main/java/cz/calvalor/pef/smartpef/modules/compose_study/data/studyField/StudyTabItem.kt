/*
 * Pairs a string resource id for a tab title with a study-type label.
 */
package cz.calvalor.pef.smartpef.modules.compose_study.data.studyField

import androidx.annotation.StringRes

data class StudyTabItem(
    @StringRes val titleRes: Int,
    val studyType: String
)
