/*
 * Part of the stand-in back end (see StandInServer.kt): the app's ProblemsAPI, a problem or idea
 * reported from the map (data/reports.json, no seed) and the photos sent for it one by one
 * (data/report_images.json, the bytes kept in Base64). No sign-in is asked.
 */
package standin

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.util.Base64

object ProblemsApi : Api(API) {
    init {
        post("/v1/reports/reports/") { request ->
            val sent = request.json().asJsonObject
            if (sent.str("description").isNullOrBlank()) badRequest("description missing")
            if (sent.str("type") !in listOf("problem", "idea")) badRequest("type must be problem or idea")
            val reports = Store.list("reports")
            val now = System.currentTimeMillis()
            val report = sent.deepCopy().apply {
                val id = Store.nextId(reports)
                addProperty("id", id)
                addProperty("number", id)
                addProperty("created", now)
                addProperty("lastUpdate", now)
                addProperty("state", "new")
                addProperty("firebaseId", "report-$id")
                add("imageIds", JsonArray())
            }
            reports.add(report)
            json(mapOf("content" to report), 201)
        }
        post("/v1/reports/images/{reportId}") { request ->
            val report = Store.byId(Store.list("reports"), request.param("reportId")) ?: notFound()
            val file = request.parts().firstOrNull { it.name == "file" && it.fileName != null } ?: badRequest("file missing")
            val ids = report.getAsJsonArray("imageIds")
            if (ids.size() >= report.int("photosCount")!!) badRequest("all ${ids.size()} photos already sent")
            val images = Store.list("report_images")
            val image = JsonObject().apply {
                addProperty("id", Store.nextId(images))
                addProperty("reportId", report.int("id"))
                addProperty("fileName", file.fileName)
                addProperty("size", file.bytes.size)
                addProperty("data", Base64.getEncoder().encodeToString(file.bytes))
            }
            images.add(image)
            ids.add(image.int("id"))
            text("https://api.unicampus.example/v1/reports/images/${report.int("id")}/${image.int("id")}/")
        }
    }
}
