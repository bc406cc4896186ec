/*
 * Part of the stand-in back end (see StandInServer.kt): its store. Each collection is a JSON file
 * in data/ (system property standin.data), read on first use and then changed in memory by what
 * the app sends; a reset drops the changes and reads the files again.
 */
package standin

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import java.text.Normalizer

object Store {
    private val dir get() = File(System.getProperty("standin.data") ?: "stubs/server/data")
    private val loaded = mutableMapOf<String, JsonElement>()

    /** The collection in data/<name>.json; an empty list when there is no such file. */
    fun get(name: String): JsonElement = loaded.getOrPut(name) {
        File(dir, "$name.json").takeIf { it.isFile }?.let { JsonParser.parseString(it.readText()) } ?: JsonArray()
    }

    fun list(name: String): JsonArray = get(name).asJsonArray

    /** A collection kept as one object, such as per-user settings keyed by user name. */
    fun obj(name: String): JsonObject = loaded.getOrPut(name) {
        File(dir, "$name.json").takeIf { it.isFile }?.let { JsonParser.parseString(it.readText()) } ?: JsonObject()
    }.asJsonObject

    fun reset() = loaded.clear()

    fun nextId(list: JsonArray): Int = (list.maxOfOrNull { it.asJsonObject["id"]?.asInt ?: 0 } ?: 0) + 1

    fun byId(list: JsonArray, id: Any): JsonObject? =
        list.map { it.asJsonObject }.firstOrNull { it["id"]?.asString == id.toString() }
}

fun JsonObject.str(name: String): String? = get(name)?.takeIf { !it.isJsonNull }?.asString
fun JsonObject.int(name: String): Int? = get(name)?.takeIf { !it.isJsonNull }?.asInt
fun JsonArray.objects(): List<JsonObject> = map { it.asJsonObject }

/** [s] as a search compares it: lower case, without accents. */
fun fold(s: String?): String = Normalizer.normalize(s.orEmpty(), Normalizer.Form.NFD).replace(Regex("\\p{M}"), "").lowercase()

/** The page'th slice of [size] items, pages counted from [first]. */
fun <T> List<T>.page(page: Int?, size: Int?, first: Int = 1): List<T> {
    if (size == null || size <= 0) return this
    val from = ((page ?: first) - first) * size
    return if (from < 0 || from >= this.size) emptyList() else subList(from, minOf(this.size, from + size))
}
