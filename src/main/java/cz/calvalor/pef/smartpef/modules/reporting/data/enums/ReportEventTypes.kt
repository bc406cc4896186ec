/*
 * Holds the backend type strings that ReportType entries store and compare against in lookups.
 */
package cz.calvalor.pef.smartpef.modules.reporting.data.enums

sealed class ReportEventTypes(val type: String) {
    data object ProblemType : ReportEventTypes("problem")
    data object QuestionType : ReportEventTypes("question")
    data object IdeaType : ReportEventTypes("idea")
}
