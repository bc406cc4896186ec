/*
 * Stand-in for the faculty's servers (the app's REST APIs, its sign-in realms, the UIS timetable
 * pages and the image hosts), which can't be had here. One HTTPS server on 127.0.0.1:443 answers
 * for every host name in the stand-in certificate (build-tools/StandInTls.java); the tests' JVM
 * resolves those names to this machine through its hosts file. Requests are told apart by their
 * Host header and path and answered from the store (Store.kt), seeded from the files in data/.
 * Each API interface of the app has its handlers in a file of its own (one object per interface),
 * listed in [apis]. The stand-in's own host, standin.example, serves the tests: POST /reset puts
 * the store back to its seed data, GET /store/<name> shows what the server holds.
 */
package standin

import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.KeyStore
import java.util.concurrent.Executors
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext

const val API = "api"
const val GRADUATES = "graduates"
const val AUTH = "auth"
const val ATTENDANCE = "attendance"
const val UIS = "uis"
const val STANDIN = "standin"

/** Which back end a host name stands for: the app reaches the main API under several names. */
val HOSTS = mapOf(
    "api.unicampus.example" to API,
    "api.campus.example" to API,
    "api.university.example" to API,
    "api.campusmap.example" to API,
    "api.campus-map.example" to API,
    "api.graduates.unicampus.example" to GRADUATES,
    "auth.unicampus.example" to AUTH,
    "auth.example" to AUTH,
    "attendance.example" to ATTENDANCE,
    "is.school.example" to UIS,
    "standin.example" to STANDIN,
)

val gson = GsonBuilder().serializeNulls().create()

class HttpError(val status: Int, val body: Any?) : RuntimeException("HTTP $status")

class Request(
    val host: String,
    val method: String,
    val path: String,
    val query: Map<String, List<String>>,
    private val headers: Map<String, List<String>>,
    val body: ByteArray,
) {
    /** The path's {name} parts, set when a route matches. */
    val params = mutableMapOf<String, String>()

    fun header(name: String): String? =
        headers.entries.firstOrNull { it.key.equals(name, ignoreCase = true) }?.value?.firstOrNull()

    fun query(name: String): String? = query[name]?.firstOrNull()
    fun param(name: String): String = params.getValue(name)
    fun text(): String = body.toString(Charsets.UTF_8)
    fun json(): JsonElement = JsonParser.parseString(text())
    fun form(): Map<String, String> = parseQuery(text()).mapValues { it.value.first() }

    /** The parts of a multipart/form-data body: name, file name (null for a field) and bytes. */
    fun parts(): List<Part> {
        val boundary = header("Content-Type")?.substringAfter("boundary=", "")?.trim('"')
            ?: return emptyList()
        val text = String(body, Charsets.ISO_8859_1)
        return text.split("--$boundary").drop(1).filter { !it.startsWith("--") }.map { chunk ->
            val head = chunk.substringBefore("\r\n\r\n")
            val data = chunk.substringAfter("\r\n\r\n").removeSuffix("\r\n")
            val disposition = head.lines().firstOrNull { it.startsWith("Content-Disposition", true) }.orEmpty()
            Part(
                Regex(" name=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1).orEmpty(),
                Regex("filename=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1),
                data.toByteArray(Charsets.ISO_8859_1),
            )
        }
    }
}

class Part(val name: String, val fileName: String?, val bytes: ByteArray)

class Response(val status: Int, val body: ByteArray, val type: String = "application/json; charset=utf-8", val headers: Map<String, String> = emptyMap())

fun json(value: Any?, status: Int = 200) = Response(status, gson.toJson(value).toByteArray())

/** A ResponseList: the app reads the list under "items". */
fun items(list: Any?) = json(mapOf("items" to list))

/** A ResponseContent: the app reads the object under "content". */
fun content(value: Any?) = json(mapOf("content" to value))

fun text(value: String, type: String = "text/plain; charset=utf-8", status: Int = 200) =
    Response(status, value.toByteArray(), type)

fun notFound(): Nothing = throw HttpError(404, mapOf("error" to "not found"))
fun badRequest(message: String): Nothing = throw HttpError(400, mapOf("error" to message))

class Route(val backend: String, val method: String, val pattern: String, val handler: (Request) -> Response) {
    private val parts = pattern.trim('/').split('/')

    fun match(request: Request): Boolean {
        val path = request.path.trim('/').split('/')
        if (path.size != parts.size) return false
        val found = mutableMapOf<String, String>()
        for ((p, s) in parts.zip(path)) {
            val segment = URLDecoder.decode(s.replace("+", "%2B"), "UTF-8")
            if (p.startsWith("{") && p.endsWith("}")) found[p.trim('{', '}')] = segment
            else if (p != segment) return false
        }
        request.params.putAll(found)
        return true
    }
}

/** One of the app's API interfaces: its routes on one back end. */
abstract class Api(private val backend: String) {
    val routes = mutableListOf<Route>()
    fun get(pattern: String, handler: (Request) -> Response) { routes += Route(backend, "GET", pattern, handler) }
    fun post(pattern: String, handler: (Request) -> Response) { routes += Route(backend, "POST", pattern, handler) }
    fun put(pattern: String, handler: (Request) -> Response) { routes += Route(backend, "PUT", pattern, handler) }
    fun delete(pattern: String, handler: (Request) -> Response) { routes += Route(backend, "DELETE", pattern, handler) }
}

/** The stand-in's own host: what the tests ask of the server itself. */
object StandInApi : Api(STANDIN) {
    init {
        post("/reset") { Store.reset(); Auth.reset(); json(mapOf("reset" to true)) }
        get("/store/{name}") { json(Store.get(it.param("name"))) }
    }
}

/** Every API the stand-in serves; each area adds its objects here. */
val apis: List<Api> = listOf(
    StandInApi,
    Auth,
    Images,
    TokenCommunicationApi,
    SettingsApi,
    ModuleIntroApi,
    FoodApi,
    WarningsApi,
    EmergencyApi,
    ReportingApi,
    MapApi,
    MapImageApi,
    OnBoardingApi,
    FacultyApi,
    StudyApi,
    StudyReservationsApi,
    StudyDateSelectionApi,
    StudyProblemsCategoryApi,
    AbsolventsApi,
    NewsApi,
    FAQApi,
    AttendanceApi,
    TimetableApi,
    UisTimetablePages,
)

object StandInServer {
    @Volatile private var server: HttpsServer? = null
    private val routes by lazy { apis.flatMap { it.routes } }

    @Synchronized
    fun start(): HttpsServer {
        server?.let { return it }
        val keystore = File(System.getProperty("standin.keystore") ?: error("-Dstandin.keystore not set"))
        val password = (System.getProperty("standin.password") ?: "changeit").toCharArray()
        val port = (System.getProperty("standin.port") ?: "443").toInt()
        val ks = KeyStore.getInstance("PKCS12").apply { keystore.inputStream().use { load(it, password) } }
        // explicit SunJSSE: Robolectric puts Conscrypt first among the security providers in tests
        val kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE").apply { init(ks, password) }
        val ctx = SSLContext.getInstance("TLS", "SunJSSE").apply { init(kmf.keyManagers, null, null) }
        // SunJSSE's static tables are set up now, before Robolectric installs Conscrypt
        ctx.createSSLEngine()
        val s = HttpsServer.create(InetSocketAddress("127.0.0.1", port), 50)
        s.httpsConfigurator = HttpsConfigurator(ctx)
        s.executor = Executors.newCachedThreadPool { r -> Thread(r, "stand-in-https").apply { isDaemon = true } }
        s.createContext("/") { ex -> ex.use { handle(it) } }
        s.start()
        server = s
        println("[stand-in] https on 127.0.0.1:$port")
        return s
    }

    @Synchronized
    fun stop() { server?.stop(0); server = null }

    private fun handle(ex: HttpExchange) {
        val host = (ex.requestHeaders.getFirst("Host") ?: "").substringBefore(':')
        val request = Request(
            host, ex.requestMethod, ex.requestURI.rawPath,
            parseQuery(ex.requestURI.rawQuery), ex.requestHeaders, ex.requestBody.readBytes(),
        )
        val backend = HOSTS[host]
        val response = try {
            val route = routes.firstOrNull { it.backend == backend && it.method == request.method && it.match(request) }
                ?: notFound()
            // one request at a time: the store is plain collections
            synchronized(Store) { route.handler(request) }
        } catch (e: HttpError) {
            json(e.body, e.status)
        } catch (e: Exception) {
            e.printStackTrace()
            json(mapOf("error" to e.toString()), 500)
        }
        println("[stand-in] ${request.method} $host${ex.requestURI} -> ${response.status}")
        ex.responseHeaders.add("Content-Type", response.type)
        response.headers.forEach { (name, value) -> ex.responseHeaders.add(name, value) }
        ex.sendResponseHeaders(response.status, if (response.body.isEmpty()) -1 else response.body.size.toLong())
        if (response.body.isNotEmpty()) ex.responseBody.use { it.write(response.body) }
    }
}

fun parseQuery(s: String?): Map<String, List<String>> =
    s.orEmpty().split('&').filter { it.isNotEmpty() }.groupBy(
        { URLDecoder.decode(it.substringBefore('='), "UTF-8") },
        { URLDecoder.decode(it.substringAfter('=', ""), "UTF-8") },
    )

/** surefire's `listener`: starts the stand-in once per forked test JVM, before any test. */
class StandInRunListener : org.junit.runner.notification.RunListener() {
    override fun testRunStarted(description: org.junit.runner.Description?) { StandInServer.start() }
    override fun testRunFinished(result: org.junit.runner.Result?) { StandInServer.stop() }
}
