/*
 * Part of the stand-in back end (see StandInServer.kt): the app's FAQApi. Categories
 * (data/faq_categories.json), their questions (data/faq_questions.json; hidden ones are left out
 * of the mobile lists) and the users' "useful" likes (data/faq_likes.json), which give each
 * question its like count. The app removes a like by the question's id, the only id it keeps, so
 * the delete takes the signed-in user's like of that question.
 */
package standin

import com.google.gson.JsonObject

object FAQApi : Api(API) {
    init {
        get("/v1/faq/mobile/categories/") { items(Store.list("faq_categories").objects().map(::categoryPreview)) }

        get("/v1/faq/categories/{id}") { request ->
            content(Store.byId(Store.list("faq_categories"), request.param("id")) ?: notFound())
        }

        get("/v1/faq/mobile/questions/") { items(visibleQuestions().map(::questionPreview)) }

        get("/v1/faq/mobile/categories/{id}/questions") { request ->
            val category = Store.byId(Store.list("faq_categories"), request.param("id")) ?: notFound()
            items(visibleQuestions().filter { it.int("categoryID") == category.int("id") }.map(::questionPreview))
        }

        get("/v1/faq/questions/{id}") { request ->
            val question = visibleQuestions().firstOrNull { it.str("id") == request.param("id") } ?: notFound()
            content(question.deepCopy().apply { addProperty("likeCount", likes().count { it.int("questionID") == question.int("id") }) })
        }

        get("/v1/faq/likes/") { request ->
            val user = Auth.user(request).str("username")
            items(likes().filter { it.str("userId") == user })
        }

        post("/v1/faq/likes/") { request ->
            val user = Auth.user(request).str("username")
            val questionId = request.json().asJsonObject.int("questionID") ?: badRequest("questionID missing")
            visibleQuestions().firstOrNull { it.int("id") == questionId } ?: notFound()
            val existing = likes().firstOrNull { it.int("questionID") == questionId && it.str("userId") == user }
            if (existing != null) return@post content(existing)
            val like = JsonObject().apply {
                addProperty("id", Store.nextId(Store.list("faq_likes")))
                addProperty("questionID", questionId)
                addProperty("userId", user)
                addProperty("created", System.currentTimeMillis())
            }
            Store.list("faq_likes").add(like)
            json(mapOf("content" to like), 201)
        }

        delete("/v1/faq/likes/{id}") { request ->
            val user = Auth.user(request).str("username")
            val like = likes().firstOrNull { it.str("questionID") == request.param("id") && it.str("userId") == user }
                ?: notFound()
            Store.list("faq_likes").remove(like)
            Response(204, ByteArray(0))
        }
    }

    private fun likes() = Store.list("faq_likes").objects()

    private fun visibleQuestions() = Store.list("faq_questions").objects().filter { it["hidden"]?.asBoolean != true }

    private fun categoryPreview(category: JsonObject) = mapOf(
        "id" to category["id"], "iconName" to category["iconName"], "localizedAttributes" to category["localizedAttributes"],
    )

    /** A question as the app's QuestionCategoryPreviewResponse, with its category's icon. */
    private fun questionPreview(question: JsonObject) = mapOf(
        "id" to question["id"],
        "categoryID" to question["categoryID"],
        "iconName" to Store.byId(Store.list("faq_categories"), question.int("categoryID")!!)?.get("iconName"),
        "localizedAttributes" to question["localizedAttributes"],
    )
}
