/*
 * Supplies the dashboard with its set of module descriptors, and opens a module's screen from
 * either a descriptor or a module's display name. Each module property builds a new
 * DashboardModule whose activityOpenOnClick value is the key that startActivity later switches on,
 * so a descriptor and its screen are linked by that ModulesActivities value, not by name. Three
 * modules go through startActivityWithAuth. It checks the stored refresh token with the server on
 * an IO thread before opening the screen, and tells the screen through the "isAuthenticated" extra
 * whether the user is signed in. getModuleOnClickListenerByName is a separate, name-based route:
 * it matches localized titles and opens screens directly, without that token check.
 */
package cz.calvalor.pef.smartpef.compose.dashboard

import android.content.Context
import android.content.Intent
import android.view.View

import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.SmartPEFApplication
import cz.calvalor.pef.smartpef.architecture.activity.IBaseAuthActivity
import cz.calvalor.pef.smartpef.common.communication.CommunicationResult
import cz.calvalor.pef.smartpef.compose.dashboard.data.modules.DashboardModule
import cz.calvalor.pef.smartpef.compose.dashboard.data.modules.ModulesActivities
import cz.calvalor.pef.smartpef.compose.dashboard.widgets.items.newsModules.NewModulesLocalizedAttributesDTO
import cz.calvalor.pef.smartpef.compose.login.AuthResultCode
import cz.calvalor.pef.smartpef.data.sharedpreferences.SharedPreferencesManager
import cz.calvalor.pef.smartpef.modules.absolvents.activity.AbsolventsMainActivity
import cz.calvalor.pef.smartpef.modules.attendance.activity.AttendanceMainActivity
import cz.calvalor.pef.smartpef.modules.compose_study.activity.NewStudyMainActivity
import cz.calvalor.pef.smartpef.modules.emergency.activity.EmergencyMainActivity
import cz.calvalor.pef.smartpef.modules.faq.activity.FAQActivity
import cz.calvalor.pef.smartpef.modules.food.activity.NewFoodMainActivity
import cz.calvalor.pef.smartpef.modules.map.activity.MapSelectionActivity
import cz.calvalor.pef.smartpef.modules.news.activity.NewsMainActivity
import cz.calvalor.pef.smartpef.modules.onBoarding.ui.OnBoardingMainActivity
import cz.calvalor.pef.smartpef.modules.onBoarding.ui.activity.OnBoardingIntroductionActivity
import cz.calvalor.pef.smartpef.modules.reporting.activity.ReportingMainActivity
import cz.calvalor.pef.smartpef.modules.study.communication.StudyAuthRemoteRepositoryImpl
import cz.calvalor.pef.smartpef.modules.study.parts.serverAuthentication.model.StudyAccessTokenRequest
import cz.calvalor.pef.smartpef.modules.timetable.activity.TimetableComposeActivity
import cz.calvalor.pef.smartpef.modules.todo.activity.ToDoMainActivity
import cz.calvalor.pef.smartpef.modules.warnings.activity.WarningsComposeMainActivity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The object is a process-wide singleton that acts as its own coroutine scope. MainScope runs
 * launched blocks on the main thread, and this scope is not tied to any Activity lifecycle, so a
 * refresh check started from one screen keeps running after the user leaves that screen.
 */
object ModulesBaseClass: CoroutineScope by MainScope() {
    /**
     * One repository instance is shared by every authenticated launch; it is used only inside the
     * Dispatchers.IO block of startActivityWithAuth.
     */
    val authRepository: StudyAuthRemoteRepositoryImpl = StudyAuthRemoteRepositoryImpl()

    /**
     * Being a getter, this builds a new HashMap and DashboardModule on every read, so callers
     * never share one instance and changes to a returned module do not persist; every module
     * property below works the same way.
     */
    val newsModule: DashboardModule get() {
        // Holds the localized title and description, keyed by language code; only "cz" and "en"
        // are present, so looking up any other code gets null from the map.
        val hashMap = hashMapOf<String, NewModulesLocalizedAttributesDTO>(
            "cz" to NewModulesLocalizedAttributesDTO(
                "Novinky v aplikaci",
                "S novým modulem novinek budeš mít vždy ty nejaktuálnější informace o dění na univerzitě!"
            ),
            "en" to NewModulesLocalizedAttributesDTO(
                "News in application",
                "With the new news module, you'll always have the most up-to-date information about what's happening at the university!"
            )
        )
        // This value picks the screen: startActivity maps NewsModule to startActivityWithAuth with
        // NewsMainActivity, so opening news from a descriptor goes through the refresh-token
        // check.
        val modulesActivity = ModulesActivities.NewsModule
        return DashboardModule(
            name = R.string.intro_header_news,
            icon = R.drawable.ic_info_filled,
            showNew = false,
            updatedAt = 1649973600000,
            image = R.drawable.news,
            localizatedAtributes = hashMap,
            activityOpenOnClick = modulesActivity
        )
    }

    /**
     * Routed by AbsolventsModule, which startActivity opens directly with AbsolventsMainActivity
     * and no token check; getModuleOnClickListenerByName has no branch for this module's name, so
     * on that path it falls through to the FAQ screen.
     */
    val absolventsModule: DashboardModule get() {
        val hashMap = hashMapOf<String, NewModulesLocalizedAttributesDTO>(
            "cz" to NewModulesLocalizedAttributesDTO(
                "Novinky v aplikaci",
                "S novým modulem novinek budeš mít vždy ty nejaktuálnější informace o dění na univerzitě!"
            ),
            "en" to NewModulesLocalizedAttributesDTO(
                "News in application",
                "With the new news module, you'll always have the most up-to-date information about what's happening at the university!"
            )
        )
        val modulesActivity = ModulesActivities.AbsolventsModule
        return DashboardModule(
            name = R.string.absolvents_module_name,
            icon = R.drawable.ic_study,
            showNew = false,
            updatedAt = 1649973600000,
            image = R.drawable.news,
            localizatedAtributes = hashMap,
            activityOpenOnClick = modulesActivity
        )
    }

    /**
     * FAQModule opens FAQActivity directly; FAQActivity is also the screen
     * getModuleOnClickListenerByName opens for any name it does not match.
     */
    val FAQModule: DashboardModule get() {
        val hashMap = hashMapOf<String, NewModulesLocalizedAttributesDTO>(
            "cz" to NewModulesLocalizedAttributesDTO(
                "test1",
                "popis"
            ),
            "en" to NewModulesLocalizedAttributesDTO(
                "title",
                "desc"
            )
        )
        val modulesActivity = ModulesActivities.FAQModule
        return DashboardModule(
            name = R.string.intro_header_faq,
            icon = R.drawable.ic_faq,
            showNew = false,
            updatedAt = 1649973600000,
            image = R.drawable.faq_favourite,
            localizatedAtributes = hashMap,
            activityOpenOnClick = modulesActivity
        )
    }

    /**
     * StudyDepartmentModule opens NewStudyMainActivity directly; getModuleOnClickListenerByName
     * also matches the intro_header_study text and opens the same screen.
     */
    val studyDepartmentModule: DashboardModule get() {
        val hashMap = hashMapOf<String, NewModulesLocalizedAttributesDTO>(
            "cz" to NewModulesLocalizedAttributesDTO(
                "test2",
                "popis"
            ),
            "en" to NewModulesLocalizedAttributesDTO(
                "title",
                "desc"
            )
        )
        val modulesActivity = ModulesActivities.StudyDepartmentModule
        return DashboardModule(
            name = R.string.intro_header_study,
            icon = R.drawable.ic_book,
            showNew = false,
            updatedAt = 1649973600000,
            image = R.drawable.placeholder_map_study_room,
            localizatedAtributes = hashMap,
            activityOpenOnClick = modulesActivity
        )
    }

    /**
     * MapModule opens MapSelectionActivity, the same screen the name-based listener opens for
     * intro_header_map.
     */
    val mapModule: DashboardModule get() {
        val hashMap = hashMapOf<String, NewModulesLocalizedAttributesDTO>(
            "cz" to NewModulesLocalizedAttributesDTO(
                "test3",
                "popis"
            ),
            "en" to NewModulesLocalizedAttributesDTO(
                "title",
                "desc"
            )
        )
        val modulesActivity = ModulesActivities.MapModule
        return DashboardModule(
            name = R.string.intro_header_map,
            icon = R.drawable.ic_position,
            showNew = false,
            updatedAt = 1649973600000,
            image = R.drawable.placeholder_map_building,
            localizatedAtributes = hashMap,
            activityOpenOnClick = modulesActivity
        )
    }

    /**
     * From a descriptor, warnings go through startActivityWithAuth. The name-based listener for
     * intro_header_warnings instead starts WarningsComposeMainActivity directly, with no token
     * check and no "isAuthenticated" extra.
     */
    val warningsModule: DashboardModule get() {
        val hashMap = hashMapOf<String, NewModulesLocalizedAttributesDTO>(
            "cz" to NewModulesLocalizedAttributesDTO(
                "test14",
                "popis"
            ),
            "en" to NewModulesLocalizedAttributesDTO(
                "title",
                "desc"
            )
        )
        val modulesActivity = ModulesActivities.WarningsModule
        return DashboardModule(
            name = R.string.intro_header_warnings,
            icon = R.drawable.ic_comment,
            showNew = false,
            updatedAt = 1649973600000,
            image = R.drawable.im_placeholder_no_warnings,
            localizatedAtributes = hashMap,
            activityOpenOnClick = modulesActivity
        )
    }

    val foodModule: DashboardModule get() {
        val hashMap = hashMapOf<String, NewModulesLocalizedAttributesDTO>(
            "cz" to NewModulesLocalizedAttributesDTO(
                "název",
                "popis"
            ),
            "en" to NewModulesLocalizedAttributesDTO(
                "title",
                "desc"
            )
        )
        val modulesActivity = ModulesActivities.FoodModule
        return DashboardModule(
            name = R.string.intro_header_food,
            icon = R.drawable.ic_intro_food,
            showNew = false,
            updatedAt = 1649973600000,
            image = R.drawable.placeholder_food_detail,
            localizatedAtributes = hashMap,
            activityOpenOnClick = modulesActivity
        )
    }

    val timetableModule: DashboardModule get() {
        val hashMap = hashMapOf<String, NewModulesLocalizedAttributesDTO>(
            "cz" to NewModulesLocalizedAttributesDTO(
                "název",
                "popis"
            ),
            "en" to NewModulesLocalizedAttributesDTO(
                "title",
                "desc"
            )
        )
        val modulesActivity = ModulesActivities.TimetableModule
        return DashboardModule(
            name = R.string.intro_header_timetable,
            icon = R.drawable.ic_timetable,
            showNew = false,
            updatedAt = 1649973600000,
            image = R.drawable.placeholder_indoor_building,
            localizatedAtributes = hashMap,
            activityOpenOnClick = modulesActivity
        )
    }

    val todoModule: DashboardModule get() {
        val hashMap = hashMapOf<String, NewModulesLocalizedAttributesDTO>(
            "cz" to NewModulesLocalizedAttributesDTO(
                "název",
                "popis"
            ),
            "en" to NewModulesLocalizedAttributesDTO(
                "title",
                "desc"
            )
        )
        val modulesActivity = ModulesActivities.TodoModule
        return DashboardModule(
            name = R.string.intro_header_tasks,
            icon = R.drawable.ic_tasks,
            showNew = false,
            updatedAt = 1649973600000,
            image = R.drawable.placeholder_indoor_building,
            localizatedAtributes = hashMap,
            activityOpenOnClick = modulesActivity
        )
    }

    /**
     * An expression-bodied getter, so it is still rebuilt on each read; its updatedAt differs from
     * the value the other modules share. startActivity opens OnBoardingMainActivity straight away,
     * whereas the name-based listener first checks a stored flag and may show the introduction
     * screen instead.
     */
    val onBoardingModule get() = DashboardModule(
        name = R.string.intro_header_onboarding,
        icon = R.drawable.ic_intro_onboarding,
        showNew = false,
        updatedAt = 1664575200000,
        image = R.drawable.onboarding_intro_placeholder,
        activityOpenOnClick = ModulesActivities.OnBoardingModule,
        localizatedAtributes = hashMapOf(
            "cz" to NewModulesLocalizedAttributesDTO(
                "Průvodce míst v Brně",
                "Poznej Brno a CALVALOR s novým digitálním průvodcem a získej užitečné informace!"
            ),
            "en" to NewModulesLocalizedAttributesDTO(
                "Guide around Brno",
                "Get to know Brno and CALVALOR with the new digital guide and get useful information!"
            )
        )
    )

    /**
     * EmergencyModule is the third value that startActivity routes through startActivityWithAuth,
     * so the emergency screen receives the "isAuthenticated" extra.
     */
    val emergencyModule: DashboardModule get() {
        val hashMap = hashMapOf<String, NewModulesLocalizedAttributesDTO>(
            "cz" to NewModulesLocalizedAttributesDTO(
                "Krizová situace",
                ""
            ),
            "en" to NewModulesLocalizedAttributesDTO(
                "Emergency situation",
                ""
            )
        )
        val modulesActivity = ModulesActivities.EmergencyModule
        return DashboardModule(
            name = R.string.emergency_module_title,
            icon = R.drawable.ic_sos,
            showNew = false,
            updatedAt = 1649973600000,
            image = R.drawable.onboarding_intro_placeholder,
            localizatedAtributes = hashMap,
            activityOpenOnClick = modulesActivity
        )
    }

    /**
     * ReportingModule opens ReportingMainActivity directly; by name, only the literal "Reporting"
     * reaches that screen, not the text of reporting_module_name.
     */
    val reportingModule get() = DashboardModule(
        name = R.string.reporting_module_name,
        icon = R.drawable.ic_error_filled,
        showNew = false,
        updatedAt = 1649973600000,
        image = R.drawable.onboarding_intro_placeholder,
        activityOpenOnClick = ModulesActivities.ReportingModule,
        localizatedAtributes = hashMapOf(
            "cz" to NewModulesLocalizedAttributesDTO(
               "Hlášení",
                ""
            ),
            "en" to NewModulesLocalizedAttributesDTO(
                "Reporting",
                ""
            )
        )
    )

    /**
     * AttendanceModule opens AttendanceMainActivity directly; getModuleOnClickListenerByName has
     * no attendance branch, so by name it falls back to the FAQ screen.
     */
    val attendanceModule get() = DashboardModule(
        name = R.string.attendance_module_name,
        icon = R.drawable.ic_briefcase,
        showNew = false,
        updatedAt = 1649973600000,
        image = R.drawable.placeholder_indoor_building,
        activityOpenOnClick = ModulesActivities.AttendanceModule,
        localizatedAtributes = hashMapOf(
            "cz" to NewModulesLocalizedAttributesDTO(
                "Docházka",
                "Místo, kde mohou zaměstnanci pohodlně zapisovat svoji pracovní dobu."
            ),
            "en" to NewModulesLocalizedAttributesDTO(
                "Attendance",
                "Effortless time tracking for employees"
            )
        )
    )
    


    /**
     * Opens the screen for a descriptor, chosen by its activityOpenOnClick value; the given
     * Context both builds each Intent and starts it. Only News, Warnings and Emergency go through
     * startActivityWithAuth, which may start the screen later, after a network round trip; every
     * other branch starts its screen before this returns.
     */
    fun startActivity(module: DashboardModule, activity: Context){
        when (module.activityOpenOnClick){
            ModulesActivities.StudyDepartmentModule -> {
                activity.startActivity(Intent(activity, NewStudyMainActivity::class.java))
            }
            ModulesActivities.MapModule -> {
                activity.startActivity(Intent(activity, MapSelectionActivity::class.java))
            }
            ModulesActivities.AbsolventsModule -> {
                activity.startActivity(Intent(activity, AbsolventsMainActivity::class.java))
            }
            ModulesActivities.FAQModule -> {
                activity.startActivity(Intent(activity, FAQActivity::class.java))
            }
            ModulesActivities.NewsModule -> {
                startActivityWithAuth(activity, NewsMainActivity::class.java)
            }
            ModulesActivities.WarningsModule ->{
                startActivityWithAuth(activity, WarningsComposeMainActivity::class.java)
            }
            ModulesActivities.FoodModule -> {
                activity.startActivity(Intent(activity, NewFoodMainActivity::class.java))
            }
            ModulesActivities.TimetableModule -> {
                activity.startActivity(Intent(activity, TimetableComposeActivity::class.java))

            }
            ModulesActivities.TodoModule -> {
                activity.startActivity(ToDoMainActivity.createIntent(activity, false))
            }
            ModulesActivities.OnBoardingModule -> {
                activity.startActivity(OnBoardingMainActivity.createIntent(activity))
            }
            ModulesActivities.EmergencyModule -> startActivityWithAuth(activity, EmergencyMainActivity::class.java)
            ModulesActivities.ReportingModule -> activity.startActivity(Intent(activity, ReportingMainActivity::class.java))
            ModulesActivities.AttendanceModule -> activity.startActivity(Intent(activity, AttendanceMainActivity::class.java))
        }
    }

    // Checks the stored refresh token first; a token rejected with 400 is cleared and the module opens unauthenticated.
    private fun <T : IBaseAuthActivity> startActivityWithAuth(activity: Context, activityToStart: Class<T>) {
        // With no stored refresh token, the screen opens at once, on the calling thread, as
        // unauthenticated, without any network call.
        if(!SharedPreferencesManager.doesRefreshTokenExist(SmartPEFApplication.appContext)) {
            val intent = Intent(activity, activityToStart)
            // This extra is the only sign-in signal the target screen gets from this object; each
            // of the three start paths below sets it.
            intent.putExtra("isAuthenticated", false)
            activity.startActivity(intent)
        }else{
            // The token is read on the calling thread before launching, so the coroutine uses the
            // value that was stored when the user clicked.
            val refreshToken: String = SharedPreferencesManager.getRefreshToken(SmartPEFApplication.appContext)

            // The block runs on the main dispatcher from MainScope. Only the request moves to
            // Dispatchers.IO, and withContext resumes on main, so startActivity is called from the
            // main thread.
            launch {
                val refreshResponse = withContext(Dispatchers.IO) {
                    val loginDataDTO =
                        StudyAccessTokenRequest(refreshToken = refreshToken)
                    authRepository.getStudyAuthAccessTokenResponse(loginDataDTO)
                }

                when {
                    // Only an Error with exactly this code counts as an expired session. Any other
                    // Error, whatever its code, and any success go to the else branch. Example: an
                    // Error whose code is not REFRESH_TOKEN_EXPIRED goes to else and opens the
                    // screen with isAuthenticated = true.
                    refreshResponse is CommunicationResult.Error && refreshResponse.error.code == AuthResultCode.REFRESH_TOKEN_EXPIRED -> {
                        // Both the refresh token and the stored XName are removed, so a later call
                        // takes the no-token path instead of asking the server again.
                        SharedPreferencesManager.removeRefreshToken(activity)
                        SharedPreferencesManager.removeXName(activity)

                        val intent = Intent(activity, activityToStart)
                        intent.putExtra("isAuthenticated", false)
                        activity.startActivity(intent)
                    }
                    else -> {
                        // Reached on success and on every error other than the expired one; the
                        // screen is opened marked authenticated.
                        val intent = Intent(activity, activityToStart)
                        intent.putExtra("isAuthenticated", true)
                        activity.startActivity(intent)
                    }
                }
            }
        }
    }




    /**
     * Returns a click listener for a visible module title. Matching compares strings resolved from
     * the given Context, so the result depends on that Context's current locale. Branches are
     * tested from top to bottom and the first equal one wins, so if two resources resolve to the
     * same text, the earlier screen is used. None of these listeners does the refresh-token check
     * or sets "isAuthenticated".
     */
    fun getModuleOnClickListenerByName(activity: Context, name: String): View.OnClickListener {
        return when (name) {
            // Each listener holds on to activity and starts its screen only when clicked; the when
            // itself only chooses which listener to build.
            activity.getString(R.string.intro_header_news) -> View.OnClickListener {
                activity.startActivity(Intent(activity, NewsMainActivity::class.java))
            }
            activity.getString(R.string.intro_header_faq) -> View.OnClickListener {
                activity.startActivity(Intent(activity, FAQActivity::class.java))
            }
            activity.getString(R.string.intro_header_map) -> View.OnClickListener {
                activity.startActivity(Intent(activity, MapSelectionActivity::class.java))
            }
            activity.getString(R.string.intro_header_warnings) -> View.OnClickListener {
                activity.startActivity(Intent(activity, WarningsComposeMainActivity::class.java))
            }
            activity.getString(R.string.intro_header_food) -> View.OnClickListener {
                activity.startActivity(Intent(activity, NewFoodMainActivity::class.java))
            }
            activity.getString(R.string.intro_header_timetable) -> View.OnClickListener {
                activity.startActivity(Intent(activity, TimetableComposeActivity::class.java))
            }
            activity.getString(R.string.intro_header_tasks) -> View.OnClickListener {
                activity.startActivity(ToDoMainActivity.createIntent(activity, false))
            }
            activity.getString(R.string.intro_header_onboarding) -> View.OnClickListener {
                // The flag is read from the application Context at click time, not when the
                // listener is created, so a change made between creation and click takes effect.
                // true opens OnBoardingIntroductionActivity; false opens OnBoardingMainActivity.
                val show = SharedPreferencesManager.getShowIntroductionOnBoardingActivity(SmartPEFApplication.appContext)
                if(show){
                    activity.startActivity(Intent(activity, OnBoardingIntroductionActivity::class.java))
                }else{
                    activity.startActivity(Intent(activity, OnBoardingMainActivity::class.java))
                }
            }
            "News" -> View.OnClickListener {
                // The literal "News" matches in any locale, alongside the localized
                // intro_header_news branch above, and opens the same screen.
                activity.startActivity(Intent(activity, NewsMainActivity::class.java))
            }
            activity.getString(R.string.intro_header_study) -> View.OnClickListener {
                activity.startActivity(Intent(activity, NewStudyMainActivity::class.java))
            }
            "Reporting" -> View.OnClickListener {
                // The literal "Reporting" is the only way this function reaches
                // ReportingMainActivity.
                activity.startActivity(Intent(activity, ReportingMainActivity::class.java))
            }
            else -> View.OnClickListener {
                // Any name not matched above opens the FAQ screen, so an unknown title still
                // produces a working listener.
                activity.startActivity(Intent(activity, FAQActivity::class.java))
            }
        }
    }
}
