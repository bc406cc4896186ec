package cz.calvalor.pef.smartpef.modules.attendance.communication

import cz.calvalor.pef.smartpef.modules.attendance.data.remote.attendance.addWork.WorkResponseDto
import cz.calvalor.pef.smartpef.modules.attendance.data.remote.attendance.codeList.CodeList
import cz.calvalor.pef.smartpef.modules.attendance.data.remote.attendance.daysOfMonth.DaysOfMonthDto
import cz.calvalor.pef.smartpef.modules.attendance.data.remote.employmentContract.EmploymentContract
import cz.calvalor.pef.smartpef.modules.attendance.data.remote.vacation.addVacation.addVacationToAttendance.AddVacationToAttendanceResponse
import cz.calvalor.pef.smartpef.modules.attendance.data.remote.vacation.addVacation.dayWithStateResponse.DayWithStateResponse
import cz.calvalor.pef.smartpef.modules.attendance.data.remote.vacation.addVacation.vacationDaysForContractResponse.VacationDaysForContractResponse
import cz.calvalor.pef.smartpef.modules.attendance.data.remote.vacation.cancelVacation.CancelVacationResponse
import cz.calvalor.pef.smartpef.modules.attendance.data.remote.vacation.getVacation.Dovolenky
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * All calls are GET, including those that change data, and each sends the token as the
 * Authorization header. Returning Response means HTTP error statuses do not throw; callers must
 * check isSuccessful, while network failures still throw from the suspend call.
 */
interface AttendanceApi {

    // Stahuje seznam úvazků uživatele
    @GET("rest/uvazky")
    suspend fun getEmploymentContracts(
        @Header("Authorization") token: String
    ): Response<List<EmploymentContract>>


    /**
     * Stahuje data celého měsíce pro Docházku
     * @param contractId osobní číslo úvazku, za který data chci
     * @param month měsí pro který data chci (1-12)
     */
    @GET("rest/zobrazmesicnew")
    suspend fun getDaysOfMonth(
        @Header("Authorization") token: String,
        @Query("osobnicislo") contractId: String,
        @Query("mesic") month: String,
        @Query("rok") year: String
    ): Response<DaysOfMonthDto>


    /**
     * V -děle dne by mělo být nastaveno *poledni*=false
     */
    @GET("rest/pridejdovolenku")
    suspend fun addVacationOperation1(
        @Header("Authorization") token: String,
        @Query("operace") operace: Long = 1,
        @Query("poledni") poledni: String
    ): Response<List<DayWithStateResponse>>

    /**
     * V -děle dne by mělo být nastaveno *poledni*=false
     */
    @GET("rest/pridejdovolenku")
    suspend fun addVacationOperation2(
        @Header("Authorization") token: String,
        @Query("operace") operace: Long = 2,
        @Query("poledni") poledni: String
    ): Response<VacationDaysForContractResponse>

    /**
     * V -děle dne by mělo být nastaveno *poledni*=true
     */
    @GET("rest/pridejdovolenku")
    suspend fun addVacationOperation3(
        @Header("Authorization") token: String,
        @Query("operace") operace: Long = 3,
        @Query("poledni") poledni: String
    ): Response<Unit>

    /**
     * No fixed path: the caller passes the whole target in url, resolved against the Retrofit base
     * URL, so query parameters must already be encoded in it. Response<Unit> carries no body; only
     * the status tells success.
     */
    @GET
    suspend fun submitMonthlyAttendance(
        @Header("Authorization") token: String,
        @Url url: String
    ): Response<Unit>


    /**
     * Stahuje seznam (aktuálních a minulých) dovolených uživatele
     * Data jsou seřazeny dle Id dovolené sestupně, tedy ta nejnovější dovolená je první.
     * @param state Parametr pro stav dovolených, které chci načítat
     * - *0* -> Aktuální dovolené
     * - *1* -> Minulé dovolené
     * @param count Počet načtených dovolených (0 pro všechny) - je třeba zadat, jinak to nejde
     */
    @GET("rest/zobrazdovolenky")
    suspend fun getVacations(
        @Header("Authorization") token: String,
        @Query("stav") state: Int,
        @Query("pocetdovolenek") count: Int
    ): Response<Dovolenky>


    /**
     * Načte jeden blok dovolené lokalní @param iddovolenky
     * @param iddovolenky je lokální id bloku dovolenky
     */
    @GET("rest/upravdovolenku")
    suspend fun addVacationToAttendance(
        @Header("Authorization") token: String,
        @Query("operace") operace: Long = 1,
        @Query("iddovolenky") iddovolenky: Long
    ): Response<AddVacationToAttendanceResponse>

    /**
     * Zruší blok dovolené lokalní @param iddovolenky
     * @param iddovolenky je lokální id bloku dovolenky
     */
    @GET("rest/upravdovolenku")
    suspend fun cancelVacation(
        @Header("Authorization") token: String,
        @Query("operace") operace: Long = 2,
        @Query("iddovolenky") iddovolenky: Long
    ): Response<CancelVacationResponse>


    /**
     * Stahuje číselníky pro přidání preruseni
     * Obsahuje data o .*kody* = Např. Práce v knihovně atd. a .*praceod* a .*pracedo*
     */
    @GET("rest/ciselniky")
    suspend fun getCodeList(
        @Header("Authorization") token: String
    ): Response<CodeList>

    /**
     * @param contractId osobní číslo úvazku
     * @param date den, do kterého se zapisuje
     * @param praceod začátek práce, např. "7:30"
     * @param pracedo konec práce, např. "16:00"
     * @param deniprestavkaod začátek přestávky, např. "12:00"
     */
    @GET("rest/den/index.php")
    suspend fun addWorkOperation1(
        @Header("Authorization") token: String,
        @Query("operace") operace: Long = 1,
        @Query("osobnicislo") contractId: String,
        @Query("datum") date: String,
        @Query("poznamka") note: String,
        @Query("praceod") workStartTime: String? = null,
        @Query("pracedo") workEndTime: String? = null,
        @Query("deniprestavkaod") breakStartTime: String? = null,
        @Query("deniprestavkado") breakEndTime: String? = null
    ): Response<WorkResponseDto>


    /**
     * Vrátí základní data pro konkrétní den, kam je možno zapisovat přerušení, tedy záznamy z docházky.
     * Využívá se pro načítání krátkého seznamu docházky v daném dni.
     */
    @GET("rest/den/index.php")
    suspend fun fetchWorkRecordByDay(
        @Header("Authorization") token: String,
        @Query("operace") operace: Long = 0,
        @Query("osobnicislo") contractId: String,
        @Query("datum") date: String
    ): Response<WorkResponseDto>


    /**
     * Same endpoint as the other rest/den calls; operace picks the action (0 fetch, 1 add work, 2
     * delete day, 3 add, 4 update, 5 delete by idpreruseni), so the defaults must not be
     * overridden. A null workEndTime leaves prerusenido out of the query; celyden defaults to 0.
     */
    @GET("rest/den/index.php")
    suspend fun addWorkRecordToDay(
        @Header("Authorization") token: String,
        @Query("operace") operace: Long = 3,
        @Query("osobnicislo") contractId: String,
        @Query("datum") date: String,
        @Query("preruseniod") workStartTime: String,
        @Query("prerusenido") workEndTime: String? = null,
        @Query("kodpreruseni") activityTypeId: String,
        @Query("celyden") celyden: Int = 0
    ): Response<WorkResponseDto>

    /**
     * Operace 4 changes the existing entry named by idpreruseni; every other field is sent again,
     * and a null workEndTime drops prerusenido from the request.
     */
    @GET("rest/den/index.php")
    suspend fun updateWorkRecordToDay(
        @Header("Authorization") token: String,
        @Query("operace") operace: Long = 4,
        @Query("osobnicislo") contractId: String,
        @Query("datum") date: String,
        @Query("idpreruseni") idpreruseni: Long,
        @Query("preruseniod") workStartTime: String,
        @Query("prerusenido") workEndTime: String? = null,
        @Query("kodpreruseni") activityTypeId: String
    ): Response<WorkResponseDto>

    /**
     * Operace 5 removes only the entry with idpreruseni for that contract and date, unlike
     * deleteWholeDay.
     */
    @GET("rest/den/index.php")
    suspend fun deleteWorkRecordFromDay(
        @Header("Authorization") token: String,
        @Query("operace") operace: Long = 5,
        @Query("osobnicislo") contractId: String,
        @Query("datum") date: String,
        @Query("idpreruseni") idpreruseni: Long
    ): Response<WorkResponseDto>

    /**
     * Operace 2 clears everything for the given date and contract; no per-entry id is sent.
     */
    @GET("rest/den/index.php")
    suspend fun deleteWholeDay(
        @Header("Authorization") token: String,
        @Query("operace") operace: Long = 2,
        @Query("osobnicislo") contractId: String,
        @Query("datum") date: String
    ): Response<WorkResponseDto>

}
