/*
 * Defines three fixed study tabs, each pairing a string resource title with a study-type label.
 */
package cz.calvalor.pef.smartpef.modules.compose_study.data.studyField

import cz.calvalor.pef.smartpef.R

object StudySpecializationScreenTabItems {
    val Bachelors = StudyTabItem(titleRes = R.string.study_bc, studyType = "Bachelor")
    val Masters = StudyTabItem(titleRes = R.string.study_mgr, studyType = "Master")
    val Others = StudyTabItem(titleRes = R.string.study_other, studyType = "Other")

    /**
     * The list order is Bachelors, Masters, Others, so anything that iterates allTabs sees them in
     * that order.
     */
    val allTabs = listOf(Bachelors, Masters, Others)
}
