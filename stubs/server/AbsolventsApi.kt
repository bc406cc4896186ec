/*
 * Part of the stand-in back end (see StandInServer.kt): the graduates' AbsolventsApi on
 * api.graduates.unicampus.example. Graduates' profiles are in data/graduates.json (degrees by id,
 * in their order; faculties by key), the degree and faculty lists in data/graduate_degrees.json
 * and data/graduate_faculties.json. Sign-up stores a profile and a user of the campus-graduates
 * realm (data/users.json); the e-mails the real server would send are kept in the collection
 * graduate_mails, each with the password that the page its link opens would let the graduate set.
 */
package standin

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import java.text.Collator
import java.util.Locale
import java.util.UUID

object AbsolventsApi : Api(GRADUATES) {
    private const val REALM = "campus-graduates"
    private val texts = listOf("expectation", "linkedin", "maidenName", "mobile", "studyField")
    private val flags = listOf("digitalCard", "mentor", "newsletter", "volunteer")
    private val collator = Collator.getInstance(Locale("cs"))

    init {
        get("/v1/degree/") { items(Store.list("graduate_degrees")) }
        get("/v1/faculty/") { items(Store.list("graduate_faculties")) }

        get("/v1/graduate/") { request ->
            Auth.user(request, REALM)
            val search = request.query("search")?.let(::fold)
            val faculties = request.query["faculties"].orEmpty()
            val found = graduates().filter { g ->
                (search == null || fold(listOf("firstName", "lastName", "maidenName").mapNotNull { g.str(it) }.joinToString(" ")).contains(search)) &&
                    (faculties.isEmpty() || g.getAsJsonArray("faculties").any { it.asString in faculties })
            }.sortedWith(compareBy(collator) { "${it.str("lastName")} ${it.str("firstName")}" })
            items(found.page(request.query("page")?.toInt(), request.query("itemsPerPage")?.toInt(), first = 0).map(::view))
        }
        get("/v1/graduate/profile") { request -> content(view(own(request))) }
        get("/v1/graduate/by_email") { request ->
            Auth.user(request, REALM)
            content(view(byEmail(request.query("email")) ?: notFound()))
        }

        post("/v1/graduate/") { request ->
            val sent = checked(request)
            val email = sent.str("email")!!
            if (byEmail(email) != null || Auth.users(REALM).any { it.str("username").equals(email, true) })
                throw HttpError(409, mapOf("error" to "email already registered"))
            val list = Store.list("graduates")
            val id = Store.nextId(list)
            val graduate = JsonObject().apply {
                addProperty("id", id)
                addProperty("barcodeId", "GR%06d".format(id))
                addProperty("email", email)
            }
            update(graduate, sent)
            list.add(graduate)
            Store.list("users").add(JsonObject().apply {
                addProperty("username", email)
                addProperty("realm", REALM)
                addProperty("name", "${sent.str("firstName")} ${sent.str("lastName")}")
            })
            mail(email, "confirmation")
            json(mapOf("content" to view(graduate)), 201)
        }
        put("/v1/graduate/") { request ->
            val graduate = own(request)
            update(graduate, checked(request))
            content(view(graduate))
        }
        post("/v1/graduate/password_reset") { request ->
            val email = request.json().asJsonObject.str("email")
            Auth.users(REALM).firstOrNull { it.str("username").equals(email, true) } ?: notFound()
            mail(email!!, "password_reset")
            text("")
        }
    }

    private fun graduates() = Store.list("graduates").objects()

    private fun byEmail(email: String?) = graduates().firstOrNull { it.str("email").equals(email, true) }

    /** The signed-in graduate's profile. */
    private fun own(request: Request) = byEmail(Auth.user(request, REALM).str("username")) ?: notFound()

    /** An AbsolventRequest with the fields the sign-up and the profile edit require. */
    private fun checked(request: Request): JsonObject {
        val sent = request.json().asJsonObject
        val missing = listOf("firstName", "lastName", "email").filter { sent.str(it).isNullOrBlank() } +
            listOf("birthYear", "graduationYear").filter { (sent.int(it) ?: 0) <= 0 } +
            listOf("faculties").filter { sent.getAsJsonArray(it)?.isEmpty != false }
        if (missing.isNotEmpty()) badRequest("missing: ${missing.joinToString()}")
        if (!sent.str("email")!!.matches(Regex("\\S+@\\S+\\.\\S+"))) badRequest("invalid email")
        return sent
    }

    /** Takes what the app sends, but the e-mail: it is the graduate's login. */
    private fun update(graduate: JsonObject, sent: JsonObject) {
        for (name in listOf("firstName", "lastName", "birthYear", "graduationYear", "faculties", "degreesBeforeName", "degreesAfterName") + texts + flags)
            graduate.add(name, sent[name] ?: JsonNull.INSTANCE)
    }

    /** A new password for [email] and the mail that tells it (in place of the link's page). */
    private fun mail(email: String, kind: String) {
        val password = UUID.randomUUID().toString().take(12)
        Auth.users(REALM).first { it.str("username").equals(email, true) }.addProperty("password", password)
        Store.list("graduate_mails").add(JsonObject().apply {
            addProperty("to", email)
            addProperty("kind", kind)
            addProperty("password", password)
        })
    }

    /** An AbsolventResponse: degrees with their value and order, faculties in full. */
    private fun view(g: JsonObject): Map<String, Any?> {
        fun degrees(name: String) = ids(g[name]).mapIndexedNotNull { order, id ->
            Store.byId(Store.list("graduate_degrees"), id)?.let { mapOf("id" to id.toInt(), "order" to order, "value" to it.str("value")) }
        }
        val faculties = ids(g["faculties"]).mapNotNull { key -> Store.list("graduate_faculties").objects().firstOrNull { it.str("key") == key } }
        return mapOf(
            "id" to g.int("id"), "barcodeId" to g.str("barcodeId"), "email" to g.str("email"),
            "firstName" to g.str("firstName"), "lastName" to g.str("lastName"),
            "birthYear" to g.int("birthYear"), "graduationYear" to g.int("graduationYear"),
            "degreesBeforeName" to degrees("degreesBeforeName"), "degreesAfterName" to degrees("degreesAfterName"),
            "faculties" to faculties,
        ) + texts.associateWith { g.str(it) } + flags.associateWith { g[it]?.takeIf { v -> !v.isJsonNull }?.asBoolean ?: false }
    }

    private fun ids(e: JsonElement?): List<String> = (e as? JsonArray)?.map { it.asString }.orEmpty()
}
