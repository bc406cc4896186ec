/*
 * Part of the stand-in back end (see StandInServer.kt): the view-based study module's
 * StudyProblemsCategoryAPI, the categories of the study department's topics
 * (data/study_problems_categories.json; a topic names its category by studyProblemsCategoryId).
 */
package standin

object StudyProblemsCategoryApi : Api(API) {
    init {
        get("/v1/study_department/study_problems_category/") { Auth.user(it); items(Store.list("study_problems_categories")) }
    }
}
