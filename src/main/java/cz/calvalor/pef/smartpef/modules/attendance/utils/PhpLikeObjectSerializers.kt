/*
 * Builds strings in PHP serialize() format by hand from lists of string maps, in three shapes: a
 * plain indexed array, that array under the key datumy, and datumy together with a seznamuvazku
 * list of strings. Arrays are written as a:count:{...} with i:index; keys, and strings as
 * s:length:"text"; where the length counts UTF-8 bytes.
 */
package cz.calvalor.pef.smartpef.modules.attendance.utils

object PhpLikeObjectSerializers {
    fun phpSerializeOperation1(data: List<Map<String, String>>): String {
        val sb = StringBuilder()
        sb.append("a:${data.size}:{")
        data.forEachIndexed { index, day ->
            sb.append("i:$index;")
            // Each element declares one pair, so each map must hold exactly one entry for the
            // count to match.
            sb.append("a:1:{") // 1 položka
            day.forEach { (k, v) ->
                sb.append("s:${k.toByteArray(Charsets.UTF_8).size}:\"$k\";s:${v.toByteArray(Charsets.UTF_8).size}:\"$v\";")
            }
            sb.append("}")
        }
        sb.append("}")
        return sb.toString()
    }

    fun phpSerializeNestedOperation2(data: List<Map<String, String>>): String {
        val sb = StringBuilder()
        val key = "datumy"
        sb.append("a:1:{")
        // key.length equals its byte count here only because the key is ASCII.
        sb.append("s:${key.length}:\"$key\";")
        sb.append("a:${data.size}:{")
        data.forEachIndexed { index, day ->
            sb.append("i:$index;")
            // Here each map must hold exactly two entries to match the declared count.
            sb.append("a:2:{") // 2 položky
            day.forEach { (k, v) ->
                sb.append("s:${k.toByteArray(Charsets.UTF_8).size}:\"$k\";s:${v.toByteArray(Charsets.UTF_8).size}:\"$v\";")
            }
            sb.append("}")
        }
        sb.append("}")
        sb.append("}")
        return sb.toString()
    }

    fun phpSerializeCompleteOperation3(
        dates: List<Map<String, String>>,
        uvazky: List<String>
    ): String {
        val sb = StringBuilder()
        sb.append("a:2:{")

        val keyDatumy = "datumy"
        sb.append("s:${keyDatumy.length}:\"$keyDatumy\";a:${dates.size}:{")
        dates.forEachIndexed { i, day ->
            sb.append("i:$i;a:2:{")
            day.forEach { (k, v) ->
                sb.append("s:${k.toByteArray(Charsets.UTF_8).size}:\"$k\";s:${v.toByteArray(Charsets.UTF_8).size}:\"$v\";")
            }
            sb.append("}")
        }
        sb.append("}")

        val keySeznam = "seznamuvazku"
        sb.append("s:${keySeznam.length}:\"$keySeznam\";a:${uvazky.size}:{")
        uvazky.forEachIndexed { i, virtualId ->
            sb.append("i:$i;")
            // Each id becomes an indexed string element of the seznamuvazku array.
            sb.append("s:${virtualId.toByteArray(Charsets.UTF_8).size}:\"$virtualId\";")
        }
        sb.append("}")

        // Closes the outer two-entry array that holds datumy and seznamuvazku.
        sb.append("}")
        return sb.toString()
    }
}
