/*
 * Part of the stand-in back end (see StandInServer.kt): the app's AttendanceApi on
 * attendance.example, the employee attendance system of the portal realm (sign-in: Auth.kt, realm
 * portal). A portal user's employment contracts (data/attendance_contracts.json, by "username"),
 * each contract's days of work with their note (data/attendance_days.json) and their records, the
 * interruptions of a day (data/attendance_records.json), the submitted months
 * (data/attendance_submissions.json), the vacation requests (data/attendance_vacations.json) and
 * the code lists (data/attendance_code_lists.json). As in the app's API every call is a GET: the
 * changes are told apart by their "operace" parameter, and the vacation steps send their dates as
 * a Base64 PHP-serialized "poledni" parameter. A change to a day of a submitted month answers 400.
 */
package standin

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import java.util.Base64

object AttendanceApi : Api(ATTENDANCE) {
    private const val REALM = "portal"
    private val holidays = setOf("01-01", "05-01", "05-08", "07-05", "07-06", "09-28", "10-28", "11-17", "12-24", "12-25", "12-26")
    private val weekdays = listOf("po", "ut", "st", "ct", "pa")
    private const val NO_TIME = "00:00:00"

    init {
        get("/rest/uvazky") { request -> json(contracts(user(request)).map { it.without("username") }) }

        get("/rest/ciselniky") { request -> user(request); json(Store.obj("attendance_code_lists")) }

        get("/rest/zobrazmesicnew") { request -> json(month(contract(request), monthOf(request))) }

        // The month submission: the app calls the URL that zobrazmesicnew gave as "pdfodeslani".
        get("/rest/odeslimesic") { request ->
            val contract = contract(request)
            val month = monthOf(request)
            if (isSubmitted(contract, month)) badRequest("month already submitted")
            Store.list("attendance_submissions").add(JsonObject().apply {
                addProperty("id_uvazku", contract.str("id_uvazku"))
                addProperty("mesic", month.toString())
            })
            json(messages("Měsíc byl odeslán.", "The month was submitted."))
        }

        get("/rest/den/index.php") { request -> day(request) }

        get("/rest/zobrazdovolenky") { request ->
            // each digit of "stav" is a state asked for: 1 submitted, 2 cancelled by the employee,
            // 3 approved, 4 rejected, 5 cancelled by the supervisor ("25" asks for 2 and 5)
            val states = request.query("stav")?.map { it.toString() }?.toSet() ?: badRequest("stav expected")
            val count = request.query("pocetdovolenek")?.toIntOrNull() ?: badRequest("pocetdovolenek expected")
            val vacations = vacations(user(request)).filter { it.str("stav") in states }
                .sortedByDescending { it.int("id_dovolenky") }
            json(mapOf("dovolenky" to (if (count > 0) vacations.take(count) else vacations).map { it.without("username") }))
        }

        get("/rest/upravdovolenku") { request ->
            val vacation = vacations(user(request)).firstOrNull { it.str("id_dovolenky") == request.query("iddovolenky") }
                ?: notFound()
            when (request.query("operace")) {
                "1" -> writeIntoAttendance(vacation)
                "2" -> {
                    if (vacation.str("stav") != "1") badRequest("only a submitted request can be cancelled")
                    vacation.addProperty("stav", "2")
                    vacation.addProperty("datum_zruseni", now())
                    json(messages("Žádost o dovolenou byla zrušena.", "The vacation request was cancelled."))
                }
                else -> badRequest("operace 1 or 2 expected")
            }
        }

        get("/rest/pridejdovolenku") { request ->
            val user = user(request)
            val sent = runCatching { Php(String(Base64.getDecoder().decode(request.query("poledni")!!), Charsets.ISO_8859_1)).value() }
                .getOrElse { badRequest("poledni: Base64 of a PHP-serialized array expected") }
            when (request.query("operace")) {
                "1" -> json(list(sent).map { dayOf(it) }.map { date ->
                    mapOf(
                        "datum" to date.toString(),
                        "jepracovniden" to if (isWorkingDay(date)) "1" else "0",
                        "stavdne" to if (contracts(user).any { vacationOn(it, date) != null }) "1" else "0",
                    )
                })
                "2" -> {
                    val days = list(field(sent, "datumy")).map { halfDay(it) }
                    val errors = contracts(user).associate { it.str("id_uvazku")!! to vacationError(it, days.map { d -> d.first }) }
                    json(mapOf(
                        "chybacelkove" to if (days.isEmpty()) "1" else "0",
                        "datumy" to days.map { mapOf("datum" to it.first.toString(), "pulden" to it.second) },
                        "seznamuvazku" to errors.keys.toList(),
                        "uvazkychybyhlasky" to errors,
                    ))
                }
                "3" -> {
                    val days = list(field(sent, "datumy")).map { halfDay(it) }
                    val chosen = list(field(sent, "seznamuvazku")).map { id ->
                        contracts(user).firstOrNull { it.str("id_uvazku") == id } ?: notFound()
                    }
                    if (days.isEmpty() || chosen.isEmpty()) badRequest("datumy and seznamuvazku expected")
                    chosen.forEach { contract ->
                        if (vacationError(contract, days.map { it.first })["chyba"] != "0") badRequest("days not free")
                    }
                    chosen.forEach { addVacation(user, it, days) }
                    json(messages("Žádost o dovolenou byla podána.", "The vacation request was submitted."))
                }
                else -> badRequest("operace 1, 2 or 3 expected")
            }
        }
    }

    private fun user(request: Request) = Auth.user(request, REALM).str("username")!!

    private fun contracts(username: String) =
        Store.list("attendance_contracts").objects().filter { it.str("username") == username }

    /** The signed-in user's contract named by "osobnicislo"; another's or an unknown one is 404. */
    private fun contract(request: Request): JsonObject {
        val id = request.query("osobnicislo") ?: badRequest("osobnicislo expected")
        return contracts(user(request)).firstOrNull { it.str("id_uvazku") == id } ?: notFound()
    }

    private fun monthOf(request: Request): YearMonth =
        runCatching { YearMonth.of(request.query("rok")!!.toInt(), request.query("mesic")!!.toInt()) }
            .getOrElse { badRequest("mesic and rok expected") }

    private fun vacations(username: String) =
        Store.list("attendance_vacations").objects().filter { it.str("username") == username }

    private fun JsonObject.without(name: String) = deepCopy().apply { remove(name) }

    private fun now() = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))

    private fun messages(cs: String, en: String) =
        mapOf("chyba" to "0", "hlaskacs" to listOf(cs), "hlaskaaj" to listOf(en))

    private fun isWorkingDay(date: LocalDate) =
        date.dayOfWeek.value <= 5 && date.format(DateTimeFormatter.ofPattern("MM-dd")) !in holidays

    private fun isHoliday(date: LocalDate) = date.dayOfWeek.value <= 5 && !isWorkingDay(date)

    private fun isSubmitted(contract: JsonObject, month: YearMonth) = Store.list("attendance_submissions").objects()
        .any { it.str("id_uvazku") == contract.str("id_uvazku") && it.str("mesic") == month.toString() }

    private fun workload(contract: JsonObject) = contract.str("uvazek")?.toDoubleOrNull() ?: 1.0

    /** "7:30", "07:30:00" or "07:30+0200" as "07:30:00"; null for an empty or missing time. */
    private fun time(value: String?): String? {
        if (value.isNullOrBlank()) return null
        val match = Regex("^(\\d{1,2}):(\\d{2})").find(value.trim()) ?: badRequest("time expected: $value")
        val (h, m) = match.destructured
        if (h.toInt() > 23 || m.toInt() > 59) badRequest("time expected: $value")
        return "%02d:%02d:00".format(h.toInt(), m.toInt())
    }

    private fun minutes(time: String?) = time?.let { it.substring(0, 2).toInt() * 60 + it.substring(3, 5).toInt() }

    /** Hours from [from] to [to], none when either is missing or the end is not after the start. */
    private fun hours(from: String?, to: String?): Double {
        val a = minutes(from) ?: return 0.0
        val b = minutes(to) ?: return 0.0
        return if (b > a) (b - a) / 60.0 else 0.0
    }

    private fun rowsOf(contract: JsonObject, date: LocalDate) = Store.list("attendance_days").objects()
        .filter { it.str("id_uvazku") == contract.str("id_uvazku") && it.str("datum") == date.toString() }

    private fun recordsOf(contract: JsonObject, date: LocalDate) = Store.list("attendance_records").objects()
        .filter { it.str("id_uvazku") == contract.str("id_uvazku") && it.str("datum") == date.toString() }
        .sortedBy { it.str("od") }

    private fun codes() = Store.obj("attendance_code_lists").getAsJsonArray("typ_preruseni").objects()

    private fun isWork(record: JsonObject) = record.str("typ_preruseni")!!.toInt() in 200..300

    /** A vacation request of [contract], submitted or approved, that takes [date]. */
    private fun vacationOn(contract: JsonObject, date: LocalDate) = Store.list("attendance_vacations").objects()
        .firstOrNull { vacation ->
            vacation.str("id_uvazku") == contract.str("id_uvazku") && vacation.str("stav") in setOf("1", "3") &&
                vacation.getAsJsonArray("dnydovolenkypole").objects().any { it.str("datum") == date.toString() }
        }

    /** Worked hours of a day: the work time less the break, and the work records. */
    private fun worked(row: JsonObject?, records: List<JsonObject>): Double {
        val span = row?.let {
            hours(it.str("prichod"), it.str("odchod")) - hours(it.str("prestavka_od"), it.str("prestavka_do"))
        } ?: 0.0
        return maxOf(span, 0.0) + records.filter { isWork(it) }.sumOf { hours(it.str("od"), it.str("do")) }
    }

    /** Hours of the interruptions that count into the work time (a doctor, a vacation). */
    private fun paidInterruptions(records: List<JsonObject>): Double {
        val paid = codes().filter { it.str("pocitat_do_doby") == "1" }.map { it.str("kod_preruseni") }.toSet()
        return records.filter { !isWork(it) && it.str("typ_preruseni") in paid }.sumOf { hours(it.str("od"), it.str("do")) }
    }

    /** The month's table of days (zobrazmesicnew), its totals and, unless sent, its submission URL. */
    private fun month(contract: JsonObject, month: YearMonth): Map<String, Any?> {
        val fund = 8.0 * workload(contract)
        val days = (1..month.lengthOfMonth()).map { month.atDay(it) }.map { date ->
            val row = rowsOf(contract, date).firstOrNull()
            val records = recordsOf(contract, date)
            val working = isWorkingDay(date)
            val worked = worked(row, records)
            val paid = paidInterruptions(records)
            val texts = vacationOn(contract, date)?.let { vacation ->
                listOf(mapOf("barva" to null, "text" to if (vacation.str("stav") == "3") "Dovolenka schválena" else "Dovolenka podána"))
            }
            mapOf(
                "casovyfondhodiny" to if (working) fund else 0.0,
                "datum" to date.toString(),
                "denvmesici" to date.dayOfMonth.toString(),
                "denvtydnu" to date.dayOfWeek.value.toString(),
                "dochazka" to row?.let { mapOf("prichod" to it.str("prichod"), "odchod" to it.str("odchod")) },
                "dopocitanehodiny" to 0,
                "jesvatek" to if (isHoliday(date)) "1" else "0",
                "jevikend" to if (date.dayOfWeek.value > 5) "1" else "0",
                "pocethodin" to worked,
                "poznamka" to (row?.str("poznamka") ?: ""),
                "preruseni" to texts,
                "prestavka" to mapOf("od" to (row?.str("prestavka_od") ?: NO_TIME), "do" to (row?.str("prestavka_do") ?: NO_TIME)),
                "soucetplacprer" to paid,
                "filled" to (worked > 0 || paid > 0),
            )
        }
        val submitted = isSubmitted(contract, month)
        return mapOf(
            "tabulka" to days.map { it - "filled" },
            "jeodeslano" to submitted,
            "souhrny" to mapOf(
                "totalcasovyfondbezvikenduasvatku" to days.sumOf { it["casovyfondhodiny"] as Double },
                "totalodpracovanehodiny" to days.sumOf { it["pocethodin"] as Double },
                "totalcasovyfonduvyplnenych" to days.filter { it["filled"] == true }.sumOf { it["casovyfondhodiny"] as Double },
            ),
            "pdfodeslani" to if (submitted) null
            else "rest/odeslimesic?osobnicislo=${contract.str("id_uvazku")}&mesic=${month.monthValue}&rok=${month.year}",
        )
    }

    /** rest/den/index.php: operace 0 reads a day, 1 writes its work time and note, 2 clears them,
     *  3 adds a record, 4 changes one and 5 deletes one (by "idpreruseni"). */
    private fun day(request: Request): Response {
        val contract = contract(request)
        val date = runCatching { LocalDate.parse(request.query("datum")) }.getOrElse { badRequest("datum expected") }
        val operace = request.query("operace") ?: badRequest("operace expected")
        val before = response(contract, date, operace)
        if (operace != "0" && isSubmitted(contract, YearMonth.from(date))) badRequest("month already submitted")
        val days = Store.list("attendance_days")
        val records = Store.list("attendance_records")
        fun record(): JsonObject = recordsOf(contract, date)
            .firstOrNull { it.str("id") == request.query("idpreruseni") } ?: notFound()
        fun fill(record: JsonObject) {
            val from = time(request.query("preruseniod")) ?: badRequest("preruseniod expected")
            val to = time(request.query("prerusenido")) ?: from
            if (minutes(to)!! < minutes(from)!!) badRequest("prerusenido before preruseniod")
            val code = request.query("kodpreruseni")
            if (codes().none { it.str("kod_preruseni") == code }) badRequest("unknown kodpreruseni")
            record.addProperty("od", from)
            record.addProperty("do", to)
            record.addProperty("typ_preruseni", code)
        }
        when (operace) {
            "0" -> {}
            "1" -> {
                val from = time(request.query("praceod"))
                val to = time(request.query("pracedo")) ?: from
                val breakFrom = time(request.query("deniprestavkaod"))
                val breakTo = time(request.query("deniprestavkado"))
                if (from != null && minutes(to)!! < minutes(from)!!) badRequest("pracedo before praceod")
                if (breakFrom != null && breakTo != null && minutes(breakTo)!! <= minutes(breakFrom)!!) badRequest("break ends before it starts")
                val note = request.query("poznamka").orEmpty()
                rowsOf(contract, date).forEach { days.remove(it) }
                if (from != null || note.isNotEmpty()) days.add(JsonObject().apply {
                    addProperty("id", Store.nextId(days))
                    addProperty("id_uvazku", contract.str("id_uvazku"))
                    addProperty("datum", date.toString())
                    addProperty("prichod", from ?: NO_TIME)
                    addProperty("odchod", to ?: NO_TIME)
                    addProperty("prestavka_od", breakFrom ?: NO_TIME)
                    addProperty("prestavka_do", breakTo ?: NO_TIME)
                    addProperty("poznamka", note)
                })
            }
            "2" -> rowsOf(contract, date).forEach { days.remove(it) }
            "3" -> records.add(JsonObject().apply {
                addProperty("id", Store.nextId(records))
                addProperty("id_uvazku", contract.str("id_uvazku"))
                addProperty("datum", date.toString())
                fill(this)
            })
            "4" -> fill(record())
            "5" -> records.remove(record())
            else -> badRequest("operace 0 to 5 expected")
        }
        val after = response(contract, date, operace)
        after["pracovnidobapredzapisem"] = before["pracovnidobapozapisu"]
        after["prerusenipredzapisem"] = before["prerusenipozapisu"]
        if (operace != "0") {
            after["zapsano"] = "1"
            after["hlaskacs"] = listOf("Záznam byl uložen.")
            after["hlaskaaj"] = listOf("The record was saved.")
        }
        return json(after)
    }

    /** A day as WorkResponseDto reads it, the lists before and after the change alike. */
    private fun response(contract: JsonObject, date: LocalDate, operace: String): MutableMap<String, Any?> {
        val rows = rowsOf(contract, date).map { it.deepCopy().apply { addProperty("id", it.str("id")) } }
        val records = recordsOf(contract, date).map { it.deepCopy().apply { addProperty("id", it.str("id")) } }
        val day = weekdays.getOrNull(date.dayOfWeek.value - 1)
        // the contract's working time of this weekday (none on a weekend)
        fun setting(name: String) = day?.let { contract.str(name.replace("_", "_${it}_")) } ?: NO_TIME
        return mutableMapOf(
            "akademik" to if (contract.str("typ_uvazku") == "AP") "1" else "0",
            "datum" to date.toString(),
            "denvtydnu" to date.dayOfWeek.value.toString(),
            "hlaskaaj" to emptyList<String>(),
            "hlaskacs" to emptyList<String>(),
            "jesvatek" to isHoliday(date),
            "jevarchivu" to if (isSubmitted(contract, YearMonth.from(date))) 1 else 0,
            "nocniprace" to (contract.str("nocni_prace") ?: "0"),
            "operace" to operace,
            "pracovnidobapozapisu" to rows,
            "pracovnidobapredzapisem" to rows,
            "prerusenipozapisu" to records,
            "prerusenipredzapisem" to records,
            "tydenipracovnidobadnes" to mapOf(
                "prichod" to setting("prac_od"), "odchod" to setting("prac_do"),
                "prestavka_od" to setting("prestavka_od"), "prestavka_do" to setting("prestavka_do"),
            ),
            "zapsano" to "0",
        )
    }

    private fun dayOf(entry: Any?): LocalDate =
        runCatching { LocalDate.parse(field(entry, "datum") as String) }.getOrElse { badRequest("datum expected") }

    private fun halfDay(entry: Any?): Pair<LocalDate, String> = dayOf(entry) to (field(entry, "pulden") as? String ?: "0")

    private fun list(value: Any?): List<Any?> = (value as? Map<*, *>)?.values?.toList() ?: badRequest("array expected")

    private fun field(value: Any?, name: String): Any? = (value as? Map<*, *>)?.get(name) ?: badRequest("$name expected")

    /** Whether [days] are free for a vacation of [contract], as uvazkychybyhlasky reports it. */
    private fun vacationError(contract: JsonObject, days: List<LocalDate>): Map<String, Any> {
        val taken = days.firstOrNull { vacationOn(contract, it) != null }
        val sent = days.firstOrNull { isSubmitted(contract, YearMonth.from(it)) }
        return when {
            taken != null -> mapOf("chyba" to "1", "hlaskacs" to listOf("Na den $taken už je dovolená podána."),
                "hlaskaaj" to listOf("A vacation is already requested for $taken."))
            sent != null -> mapOf("chyba" to "1", "hlaskacs" to listOf("Docházka za měsíc dne $sent je odeslána."),
                "hlaskaaj" to listOf("The attendance of the month of $sent is submitted."))
            else -> mapOf("chyba" to "0", "hlaskacs" to emptyList<String>(), "hlaskaaj" to emptyList<String>())
        }
    }

    private fun addVacation(username: String, contract: JsonObject, days: List<Pair<LocalDate, String>>) {
        val vacations = Store.list("attendance_vacations")
        val id = (vacations.objects().maxOfOrNull { it.int("id_dovolenky") ?: 0 } ?: 0) + 1
        val fullDay = 8.0 * workload(contract)
        var dayId = vacations.objects().flatMap { it.getAsJsonArray("dnydovolenkypole").objects() }.maxOfOrNull { it.int("id") ?: 0 } ?: 0
        vacations.add(JsonObject().apply {
            addProperty("username", username)
            addProperty("id_dovolenky", id.toString())
            addProperty("id_uvazku", contract.str("id_uvazku"))
            addProperty("zarazeni", contract.str("zarazeni"))
            addProperty("vedouci_jmeno", contract.str("vedouci_jmeno") ?: "-")
            addProperty("stav", "1")
            addProperty("datum_podani", now())
            add("datum_schvaleni", null)
            add("datum_zamitnuti", null)
            add("datum_zruseni", null)
            add("prospanododochazky", null)
            add("dnydovolenkypole", JsonArray().apply {
                days.sortedBy { it.first }.forEach { (date, half) ->
                    add(JsonObject().apply {
                        addProperty("id", (++dayId).toString())
                        addProperty("id_dovolenky", id.toString())
                        addProperty("datum", date.toString())
                        addProperty("datum_format", date.format(DateTimeFormatter.ofPattern("d. M. yyyy")))
                        addProperty("hodiny", (if (half == "1") fullDay / 2 else fullDay).let { h -> if (h % 1.0 == 0.0) h.toInt().toString() else h.toString() })
                        addProperty("pulden", half)
                    })
                }
            })
        })
    }

    /** upravdovolenku operace 1: an approved vacation's days become vacation records (code 101). */
    private fun writeIntoAttendance(vacation: JsonObject): Response {
        if (vacation.str("stav") != "3") badRequest("only an approved vacation can be written into the attendance")
        if (vacation.get("prospanododochazky")?.isJsonNull == false) badRequest("already written into the attendance")
        val contract = Store.list("attendance_contracts").objects().first { it.str("id_uvazku") == vacation.str("id_uvazku") }
        val days = vacation.getAsJsonArray("dnydovolenkypole").objects()
        if (days.any { isSubmitted(contract, YearMonth.from(LocalDate.parse(it.str("datum")))) }) badRequest("month already submitted")
        val records = Store.list("attendance_records")
        days.forEach { day ->
            val date = LocalDate.parse(day.str("datum"))
            val start = weekdays.getOrNull(date.dayOfWeek.value - 1)?.let { contract.str("prac_${it}_od") }
                ?.takeIf { it != NO_TIME } ?: "08:00:00"
            val end = minutes(start)!! + ((day.str("hodiny")?.toDoubleOrNull() ?: 8.0) * 60).toInt()
            records.add(JsonObject().apply {
                addProperty("id", Store.nextId(records))
                addProperty("id_uvazku", contract.str("id_uvazku"))
                addProperty("datum", date.toString())
                addProperty("od", start)
                addProperty("do", "%02d:%02d:00".format(end / 60, end % 60))
                addProperty("typ_preruseni", "101")
            })
        }
        vacation.addProperty("prospanododochazky", now())
        return json(messages("Dovolená byla zapsána do docházky.", "The vacation was written into the attendance."))
    }

    /** A reader of PHP's serialize() format as the app writes it: arrays (a:), ints (i:), strings (s:).
     * [text] holds one char a byte (ISO-8859-1), as string lengths count UTF-8 bytes. */
    private class Php(private val text: String) {
        private var at = 0

        fun value(): Any? {
            val type = text[at]
            at += 2
            // Only the i, s and a types are read here, while PHP's serialize() also writes b:, d:,
            // N; and O: values; any of those falls to error(), which the runCatching in
            // pridejdovolenku turns into a 400.
            return when (type) {
                'i' -> until(';').toInt()
                's' -> {
                    val length = until(':').toInt()
                    String(text.substring(at + 1, at + 1 + length).toByteArray(Charsets.ISO_8859_1)).also { at += length + 3 }
                }
                'a' -> {
                    val size = until(':').toInt()
                    at++ // {
                    val map = LinkedHashMap<Any?, Any?>()
                    repeat(size) { map[value()] = value() }
                    at++ // }
                    map
                }
                else -> error("unexpected $type")
            }
        }

        private fun until(end: Char): String = text.substring(at, text.indexOf(end, at)).also { at += it.length + 1 }
    }
}
