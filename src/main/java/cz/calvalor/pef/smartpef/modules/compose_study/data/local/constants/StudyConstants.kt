/*
 * Holds one string constant, "navigate_to_start", shared as a key across the study module.
 */
package cz.calvalor.pef.smartpef.modules.compose_study.data.local.constants

data object StudyConstants {

    const val STUDY_NAVIGATE_TO_START = "navigate_to_start"
}
