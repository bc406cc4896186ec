/*
 * Part of the stand-in back end (see StandInServer.kt): the app's ReportingApi, and its ProblemsAPI,
 * which posts to the same paths without a sign-in. Reports of problems, questions and ideas
 * (data/reports.json) with their type, text, place and urgency, each visible to its author only
 * (one sent without a sign-in has none); new reports start pending. Their photos (data/report_images.json)
 * keep the bytes the app uploads (base64 under "data"); a seeded photo without bytes is served as
 * a made-up PNG.
 */
package standin

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.util.Base64

object ReportingApi : Api(API) {
    private val types = listOf("problem", "question", "idea")

    init {
        get("/v1/reports/reports/own/") { request ->
            val user = Auth.user(request).str("username")
            items(Store.list("reports").objects().filter { it.str("author") == user })
        }
        post("/v1/reports/reports/") { request ->
            val user = request.header("Authorization")?.let { Auth.user(request) }
            val sent = request.json().asJsonObject
            val description = sent.str("description")?.takeIf { it.isNotBlank() } ?: badRequest("description missing")
            val location = sent.str("location")?.takeIf { it.isNotBlank() } ?: badRequest("location missing")
            val type = sent.str("type")?.takeIf { it in types } ?: badRequest("unknown type")
            val reports = Store.list("reports")
            val now = System.currentTimeMillis()
            val report = JsonObject().apply {
                addProperty("id", Store.nextId(reports))
                addProperty("number", Store.nextId(reports))
                addProperty("author", user?.str("username"))
                addProperty("type", type)
                addProperty("description", description)
                addProperty("location", location)
                addProperty("urgency", sent.str("urgency"))
                addProperty("target", sent.str("target").orEmpty())
                addProperty("state", "pending")
                addProperty("response", null as String?)
                addProperty("archived", false)
                addProperty("photosCount", sent.int("photosCount") ?: 0)
                addProperty("firebaseId", "")
                add("imageIds", JsonArray())
                add("imageUrls", JsonArray())
                addProperty("created", now)
                addProperty("lastUpdate", now)
            }
            reports.add(report)
            json(mapOf("content" to report), 201)
        }
        post("/v1/reports/images/{reportId}/") { request ->
            val report = own(request, request.param("reportId"))
            val file = request.parts().firstOrNull { it.fileName != null } ?: badRequest("image missing")
            val images = Store.list("report_images")
            val id = Store.nextId(images)
            images.add(JsonObject().apply {
                addProperty("id", id)
                addProperty("reportId", report.int("id"))
                addProperty("data", Base64.getEncoder().encodeToString(file.bytes))
            })
            report.getAsJsonArray("imageIds").add(id)
            report.getAsJsonArray("imageUrls").add("https://api.unicampus.example/v1/reports/images/${report.int("id")}/$id/")
            json(mapOf("content" to report), 201)
        }
        get("/v1/reports/reports/{reportId}/") { request -> content(own(request, request.param("reportId"))) }
        get("/v1/reports/images/{reportId}/{imageId}/") { request ->
            val report = own(request, request.param("reportId"))
            val image = Store.list("report_images").objects().firstOrNull {
                it.str("id") == request.param("imageId") && it.int("reportId") == report.int("id")
            } ?: notFound()
            image.str("data")?.let { Response(200, Base64.getDecoder().decode(it), "image/jpeg") }
                ?: png("report-${report.int("id")}-${image.int("id")}")
        }
    }

    /**
     * The report of that id if the signed-in user wrote it, or if it was sent without a sign-in;
     * 404 otherwise, as for an unknown id.
     */
    private fun own(request: Request, id: String): JsonObject {
        val report = Store.byId(Store.list("reports"), id) ?: notFound()
        return report.takeIf { it.str("author") == null || it.str("author") == Auth.user(request).str("username") } ?: notFound()
    }
}
