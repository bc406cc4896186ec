/*
 * Builds the dashboard tile descriptors for the app's modules and opens the matching screen when a
 * tile is tapped. Each factory method returns a DashboardModule with a name resolved from the
 * caller's string resources, an icon, a placeholder image, a visibility threshold, "cz" and "en"
 * title/description pairs and a ModulesActivities tag. The startActivity extension switches on
 * that tag to pick the intent. Three of its branches go through startActivityWithAuth, which
 * checks a stored refresh token with the study auth repository in a coroutine before opening the
 * screen. getModuleOnClickListenerByName is a separate route that matches a display name instead
 * of a tag, and falls back to the FAQ screen.
 */
package cz.calvalor.pef.smartpef.common.highlighting

import android.content.Context
import android.content.Intent
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.SmartPEFApplication
import cz.calvalor.pef.smartpef.architecture.activity.IBaseAuthActivity
import cz.calvalor.pef.smartpef.common.communication.CommunicationResult
import cz.calvalor.pef.smartpef.common.dashboard.compose.DashboardModule
import cz.calvalor.pef.smartpef.common.dashboard.compose.ModulesActivities
import cz.calvalor.pef.smartpef.common.dashboard.newmodules.NewModulesLocalizedAttributesDTO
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
import cz.calvalor.pef.smartpef.modules.study.activity.StudyAuthActivity
import cz.calvalor.pef.smartpef.modules.study.activity.StudyIntroductionActivity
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
 * The object is a singleton scope backed by MainScope, so coroutines launched here resume on the
 * main dispatcher. Nothing in this object cancels the scope, so a launched token check continues
 * after the activity that started it has finished.
 */
object ModulesBaseClass: CoroutineScope by MainScope() {
    /**
     * One repository instance, created when the object is first used, serves every token check
     * made through startActivityWithAuth.
     */
    private val authRepository = StudyAuthRemoteRepositoryImpl()

    /**
     * The name comes from activity.getString, so it follows the locale of the passed activity when
     * the tile is built. The "cz"/"en" pairs are fixed literals and do not depend on that locale.
     * All factories set badgeCounterVisibility to false and pass the same visibleFrom value,
     * except getOnBoardingModule.
     */
    fun getNewsModule(activity: AppCompatActivity): DashboardModule {
        return DashboardModule(
            name = activity.getString(R.string.intro_header_news),
            iconResource = R.drawable.ic_info_filled,
            badgeCounterVisibility = false,
            visibleFrom = 1649973600000,
            placeholderResource = R.drawable.news,
            localizedAttributes = hashMapOf(
                "cz" to NewModulesLocalizedAttributesDTO("Novinky v aplikaci", "S novým modulem novinek budeš mít vždy ty nejaktuálnější informace o dění na univerzitě!"),
                "en" to NewModulesLocalizedAttributesDTO("News in application", "With the new news module, you'll always have the most up-to-date information about what's happening at the university!")),
            activityOpenOnClick = ModulesActivities.NewsModule
        )
    }

    /**
     * Reuses the placeholder and both localized attribute pairs of getNewsModule; only the name,
     * icon and target tag tell the two apart.
     */
    fun getAbsolventsModule(activity: AppCompatActivity): DashboardModule {
        return DashboardModule(
            name = activity.getString(R.string.absolvents_module_name),
            iconResource = R.drawable.ic_study,
            badgeCounterVisibility = false,
            visibleFrom = 1649973600000,
            placeholderResource = R.drawable.news,
            localizedAttributes = hashMapOf(
                "cz" to NewModulesLocalizedAttributesDTO("Novinky v aplikaci", "S novým modulem novinek budeš mít vždy ty nejaktuálnější informace o dění na univerzitě!"),
                "en" to NewModulesLocalizedAttributesDTO("News in application", "With the new news module, you'll always have the most up-to-date information about what's happening at the university!")),
            activityOpenOnClick = ModulesActivities.AbsolventsModule
        )
    }

    /**
     * A tap on this tile opens FAQActivity directly, with no preference or token check.
     */
    fun getFAQModule(activity: AppCompatActivity): DashboardModule {
        return DashboardModule(
            name = activity.getString(R.string.intro_header_faq),
            iconResource = R.drawable.ic_faq,
            badgeCounterVisibility = false,
            visibleFrom = 1649973600000,
            placeholderResource = R.drawable.faq_favourite,
            localizedAttributes = hashMapOf(
                "cz" to NewModulesLocalizedAttributesDTO("test1", "popis"),
                "en" to NewModulesLocalizedAttributesDTO("title", "desc")),
            activityOpenOnClick = ModulesActivities.FAQModule
        )
    }

    /**
     * The tag set here selects the StudyDepartmentModule branch of startActivity, which reads the
     * stored refresh token and the introduction flag before choosing a screen.
     */
    fun getStudyDepartmentModule(activity: AppCompatActivity): DashboardModule {
        return DashboardModule(
            name = activity.getString(R.string.intro_header_study),
            iconResource = R.drawable.ic_book,
            badgeCounterVisibility = false,
            visibleFrom = 1649973600000,
            placeholderResource = R.drawable.placeholder_map_study_room,
            localizedAttributes = hashMapOf(
                "cz" to NewModulesLocalizedAttributesDTO("test2", "popis"),
                "en" to NewModulesLocalizedAttributesDTO("title", "desc")),
            activityOpenOnClick = ModulesActivities.StudyDepartmentModule
        )
    }
    /**
     * Opens MapSelectionActivity directly when tapped.
     */
    fun getMapModule(activity: AppCompatActivity): DashboardModule {
        return DashboardModule(
            name = activity.getString(R.string.intro_header_map),
            iconResource = R.drawable.ic_position,
            badgeCounterVisibility = false,
            visibleFrom = 1649973600000,
            placeholderResource = R.drawable.placeholder_map_building,
            localizedAttributes = hashMapOf(
                "cz" to NewModulesLocalizedAttributesDTO("test3", "popis"),
                "en" to NewModulesLocalizedAttributesDTO("title", "desc")),
            activityOpenOnClick = ModulesActivities.MapModule
        )
    }

    /**
     * The WarningsModule tag routes taps through startActivityWithAuth, so the screen may open
     * only after a network round trip.
     */
    fun getWarningsModule(activity: AppCompatActivity): DashboardModule {
        return DashboardModule(
            name = activity.getString(R.string.intro_header_warnings),
            iconResource = R.drawable.ic_comment,
            badgeCounterVisibility = false,
            visibleFrom = 1649973600000,
            placeholderResource = R.drawable.im_placeholder_no_warnings,
            localizedAttributes = hashMapOf(
                "cz" to NewModulesLocalizedAttributesDTO("test14", "popis"),
                "en" to NewModulesLocalizedAttributesDTO("title", "desc")),
            activityOpenOnClick = ModulesActivities.WarningsModule
        )
    }

    /**
     * Opens NewFoodMainActivity directly when tapped.
     */
    fun getFoodModule(activity: AppCompatActivity): DashboardModule {
        return DashboardModule(
            name = activity.getString(R.string.intro_header_food),
            iconResource = R.drawable.ic_intro_food,
            badgeCounterVisibility = false,
            visibleFrom = 1649973600000,
            placeholderResource = R.drawable.placeholder_food_detail,
            localizedAttributes = hashMapOf(
                "cz" to NewModulesLocalizedAttributesDTO("název", "popis"),
                "en" to NewModulesLocalizedAttributesDTO("title", "desc")),
            activityOpenOnClick = ModulesActivities.FoodModule
        )
    }

    /**
     * Opens TimetableComposeActivity directly when tapped.
     */
    fun getTimetableModule(activity: AppCompatActivity): DashboardModule {
        return DashboardModule(
            name = activity.getString(R.string.intro_header_timetable),
            iconResource = R.drawable.ic_timetable,
            badgeCounterVisibility = false,
            visibleFrom = 1649973600000,
            placeholderResource = R.drawable.placeholder_indoor_building,
            localizedAttributes = hashMapOf(
                "cz" to NewModulesLocalizedAttributesDTO("název", "popis"),
                "en" to NewModulesLocalizedAttributesDTO("title", "desc")),
            activityOpenOnClick = ModulesActivities.TimetableModule
        )
    }

    fun getTodoModule(activity: AppCompatActivity): DashboardModule {
        return DashboardModule(
            name = activity.getString(R.string.intro_header_tasks),
            iconResource = R.drawable.ic_tasks,
            badgeCounterVisibility = false,
            visibleFrom = 1649973600000,
            placeholderResource = R.drawable.placeholder_indoor_building,
            localizedAttributes = hashMapOf(
                "cz" to NewModulesLocalizedAttributesDTO("název", "popis"),
                "en" to NewModulesLocalizedAttributesDTO("title", "desc")),
            activityOpenOnClick = ModulesActivities.TodoModule
        )
    }

    /**
     * Only factory whose visibleFrom is larger than the value shared by the others. Its tag leads
     * to a branch that reads the onboarding introduction flag on every tap.
     */
    fun getOnBoardingModule(activity: AppCompatActivity): DashboardModule {
        return DashboardModule(
            name = activity.getString(R.string.intro_header_onboarding),
            iconResource = R.drawable.ic_intro_onboarding,
            badgeCounterVisibility = false,
            visibleFrom = 1664575200000,
            placeholderResource = R.drawable.onboarding_intro_placeholder,
            localizedAttributes = hashMapOf(
                "cz" to NewModulesLocalizedAttributesDTO("Průvodce měst v Brně", "Poznej Brno a CALVALOR s novým digitálním průvodcem a získej užitečné informace!"),
                "en" to NewModulesLocalizedAttributesDTO("Guide around Brno", "Get to know Brno and CALVALOR with the new digital guide and get useful information!")),
            activityOpenOnClick = ModulesActivities.OnBoardingModule
        )
    }

    /**
     * Both descriptions are empty strings, so anything that shows the description has no text for
     * this tile. Taps go through startActivityWithAuth.
     */
    fun getEmergencyModule(activity: AppCompatActivity): DashboardModule {
        return DashboardModule(
            name = activity.getString(R.string.emergency_module_title),
            iconResource = R.drawable.ic_sos,
            badgeCounterVisibility = false,
            visibleFrom = 1649973600000,
            placeholderResource = R.drawable.onboarding_intro_placeholder,
            localizedAttributes = hashMapOf(
                "cz" to NewModulesLocalizedAttributesDTO("Krizová situace", ""),
                "en" to NewModulesLocalizedAttributesDTO("Emergency situation", "")),
            activityOpenOnClick = ModulesActivities.EmergencyModule
        )
    }

    /**
     * Opens ReportingMainActivity directly; its "cz"/"en" pairs carry only titles.
     */
    fun getReportingModule(activity: AppCompatActivity): DashboardModule {
        return DashboardModule(
            name = activity.getString(R.string.reporting_module_name),
            iconResource = R.drawable.ic_error_filled,
            badgeCounterVisibility = false,
            visibleFrom = 1649973600000,
            placeholderResource = R.drawable.onboarding_intro_placeholder,
            localizedAttributes = hashMapOf(
                "cz" to NewModulesLocalizedAttributesDTO("Hlášení", ""),
                "en" to NewModulesLocalizedAttributesDTO("Reporting", "")),
            activityOpenOnClick = ModulesActivities.ReportingModule
        )
    }

    /**
     * Carries the same localized attribute pairs as getReportingModule; the name, icon and
     * AttendanceModule tag distinguish it.
     */
    fun getAttendanceModule(activity: AppCompatActivity): DashboardModule {
        return DashboardModule(
            name = activity.getString(R.string.attendance_module_name),
            iconResource = R.drawable.ic_briefcase,
            badgeCounterVisibility = false,
            visibleFrom = 1649973600000,
            placeholderResource = R.drawable.onboarding_intro_placeholder,
            localizedAttributes = hashMapOf(
                "cz" to NewModulesLocalizedAttributesDTO("Hlášení", ""),
                "en" to NewModulesLocalizedAttributesDTO("Reporting", "")),
            activityOpenOnClick = ModulesActivities.AttendanceModule
        )
    }

    /**
     * Member extension of the object, so callers need ModulesBaseClass as a receiver in scope to
     * call it. The target depends only on activityOpenOnClick, never on name or the other fields.
     * A new ModulesActivities value needs its own branch here before its tile opens anything.
     */
    fun DashboardModule.startActivity(activity: Context) {
        when(activityOpenOnClick){
            ModulesActivities.AbsolventsModule -> activity.startActivity(Intent(activity, AbsolventsMainActivity::class.java))
            ModulesActivities.FAQModule -> activity.startActivity(Intent(activity, FAQActivity::class.java))
            // News, Warnings and Emergency are the only tags sent through startActivityWithAuth;
            // every other branch starts its activity synchronously.
            ModulesActivities.NewsModule -> startActivityWithAuth(activity, NewsMainActivity::class.java)
            ModulesActivities.StudyDepartmentModule -> {
                // With a stored refresh token the study screen opens at once, without the server
                // check that startActivityWithAuth performs.
                if (SharedPreferencesManager.doesRefreshTokenExist(SmartPEFApplication.appContext)) {
                    // The !! relies on getRefreshToken returning a value whenever
                    // doesRefreshTokenExist reported true; a null here would throw before any
                    // screen opens.
                    val refreshToken = SharedPreferencesManager.getRefreshToken(SmartPEFApplication.appContext)!!
                    startStudyModule(activity, refreshToken) }
                else{
                    // Read only when no refresh token is stored, so the introduction flag has no
                    // effect once a token exists.
                    val showIntroductionActivity = SharedPreferencesManager.getShowIntroductionActivity(SmartPEFApplication.appContext)
                    if (showIntroductionActivity) {
                        activity.startActivity(Intent(activity, StudyIntroductionActivity::class.java))
                    } else {
                        // The "STUDY" argument is passed as given to StudyAuthActivity.getIntent.
                        activity.startActivity(StudyAuthActivity.getIntent(activity, "STUDY"))
                    }
                }
            }
            ModulesActivities.MapModule -> activity.startActivity(Intent(activity, MapSelectionActivity::class.java))
            ModulesActivities.WarningsModule -> startActivityWithAuth(activity, WarningsComposeMainActivity::class.java)
            ModulesActivities.FoodModule -> activity.startActivity(Intent(activity, NewFoodMainActivity::class.java))
            ModulesActivities.TimetableModule -> activity.startActivity(Intent(activity, TimetableComposeActivity::class.java))
            // Uses the activity's own intent builder instead of a plain Intent, passing false as
            // given.
            ModulesActivities.TodoModule -> activity.startActivity(ToDoMainActivity.createIntent(activity, false))
            ModulesActivities.OnBoardingModule -> {
                // Read on each tap, so a change to the flag after the tile was built takes effect
                // on the next tap.
                val showIntroductionOnBoardingActivity = SharedPreferencesManager.getShowIntroductionOnBoardingActivity(SmartPEFApplication.appContext)
                if(showIntroductionOnBoardingActivity) {
                    activity.startActivity(Intent(activity, OnBoardingIntroductionActivity::class.java))
                }else{
                    activity.startActivity(OnBoardingMainActivity.createIntent(activity))
                }
            }
            ModulesActivities.EmergencyModule -> startActivityWithAuth(activity, EmergencyMainActivity::class.java)
            ModulesActivities.ReportingModule -> activity.startActivity(Intent(activity, ReportingMainActivity::class.java))
            ModulesActivities.AttendanceModule -> activity.startActivity(Intent(activity, AttendanceMainActivity::class.java))
        }
    }

    /**
     * The bound on T lets only classes implementing IBaseAuthActivity be opened this way. With no
     * stored token the target starts at once with "isAuthenticated" set to false. With a token,
     * the intent is sent only after the repository call returns, so the screen appears after a
     * delay. For example, a stored token answered with an error code of 400 clears the login and
     * opens with false; a success, or an error with code 401 or 500, opens with true.
     */
    private fun <T: IBaseAuthActivity> startActivityWithAuth(activity: Context, activityToStart: Class<T>) {
        if (!SharedPreferencesManager.doesRefreshTokenExist(SmartPEFApplication.appContext)) {
            val intent = Intent(activity, activityToStart)
            // The extra key is the same literal in all three intents built here; the three must
            // stay equal for the target to see one consistent flag.
            intent.putExtra("isAuthenticated", false);
            activity.startActivity(intent) }
        else{
            val refreshToken = SharedPreferencesManager.getRefreshToken(SmartPEFApplication.appContext)!!
            // Runs on the main dispatcher of the object's scope, so the startActivity calls below
            // happen on the main thread after the IO block returns.
            launch {
                // The network request is moved to the IO dispatcher so the main thread is not
                // blocked while waiting for the reply.
                val refreshAccessTokenResponse = withContext(Dispatchers.IO) {
                    authRepository.getStudyAuthAccessTokenResponse(StudyAccessTokenRequest(refreshToken = refreshToken))
                }
                // A rejected refresh token drops the stored login and opens the module unauthenticated
                if(refreshAccessTokenResponse is CommunicationResult.Error && refreshAccessTokenResponse.error.code == 400){
                    // Both stored values are cleared before the intent is sent, so later taps take
                    // the no-token branch until a new login stores a token again.
                    SharedPreferencesManager.removeRefreshToken(activity)
                    SharedPreferencesManager.removeXName(activity)
                    val intent = Intent(activity, activityToStart)
                    intent.putExtra("isAuthenticated", false);
                    activity.startActivity(intent)
                } else {
                    // Covers a successful reply and every error whose code is not 400, so only
                    // that one status clears the login.
                    val intent = Intent(activity, activityToStart)
                    intent.putExtra("isAuthenticated", true);
                    activity.startActivity(intent)
                }
            }
        }
    }

    /**
     * Opens NewStudyMainActivity with a plain intent that carries no extras.
     */
    private fun startStudyModule(activity: Context, refreshToken: String){
        activity.startActivity(Intent(activity, NewStudyMainActivity::class.java))
    }

    /**
     * Each branch condition is a string resolved from the passed context at call time, so a name
     * built by the factories matches only when both contexts resolve the same locale. Branches are
     * tested top to bottom, and the first equal string wins. Unlike startActivity, this route
     * opens News and Warnings without a token check or the "isAuthenticated" extra. It also builds
     * plain intents for the onboarding main and study auth screens.
     */
    fun getModuleOnClickListenerByName(activity: Context, name: String): View.OnClickListener {
        when(name){
            // Each listener captures the context and builds its intent only when clicked, so
            // building a listener starts nothing by itself.
            activity.getString(R.string.intro_header_news) -> return View.OnClickListener {
                activity.startActivity(Intent(activity, NewsMainActivity::class.java))
            }
            activity.getString(R.string.intro_header_faq) -> return View.OnClickListener {
                activity.startActivity(Intent(activity, FAQActivity::class.java))
            }
            activity.getString(R.string.intro_header_map) -> return View.OnClickListener {
                activity.startActivity(Intent(activity, MapSelectionActivity::class.java))
            }
            activity.getString(R.string.intro_header_warnings) -> return View.OnClickListener {
                activity.startActivity(Intent(activity, WarningsComposeMainActivity::class.java))
            }
            activity.getString(R.string.intro_header_food) -> return View.OnClickListener {
                activity.startActivity(Intent(activity, NewFoodMainActivity::class.java))
            }
            activity.getString(R.string.intro_header_timetable) -> return View.OnClickListener {
                activity.startActivity(Intent(activity, TimetableComposeActivity::class.java))
            }
            activity.getString(R.string.intro_header_tasks) -> return View.OnClickListener {
                activity.startActivity(ToDoMainActivity.createIntent(activity, false))
            }
            activity.getString(R.string.intro_header_onboarding) -> return View.OnClickListener {
                // The flag is read at click time rather than when the listener is built, so the
                // choice follows the current preference.
                val showIntroductionOnBoardingActivity = SharedPreferencesManager.getShowIntroductionOnBoardingActivity(SmartPEFApplication.appContext)
                if(showIntroductionOnBoardingActivity) {
                    activity.startActivity(Intent(activity, OnBoardingIntroductionActivity::class.java))
                }else{
                    activity.startActivity(Intent(activity, OnBoardingMainActivity::class.java))
                }
            }
            "News" -> return View.OnClickListener {
                // Matches the exact literal "News" whatever the locale, so an English name still
                // opens news when the resources resolve to another language.
                activity.startActivity(Intent(activity, NewsMainActivity::class.java))
            }
            activity.getString(R.string.intro_header_study) -> return View.OnClickListener {
                // Same token-then-introduction order as the StudyDepartmentModule branch of
                // startActivity.
                if (SharedPreferencesManager.doesRefreshTokenExist(SmartPEFApplication.appContext)) {
                    val refreshToken = SharedPreferencesManager.getRefreshToken(SmartPEFApplication.appContext)!!
                    startStudyModule(activity, refreshToken) }
                else{
                    val showIntroductionActivity = SharedPreferencesManager.getShowIntroductionActivity(SmartPEFApplication.appContext)
                    if (showIntroductionActivity) {
                         activity.startActivity(Intent(activity, StudyIntroductionActivity::class.java))
                    } else {
                        // Uses a plain Intent, so StudyAuthActivity receives none of the extras
                        // that getIntent(activity, "STUDY") would add.
                        activity.startActivity(Intent(activity, StudyAuthActivity::class.java))
                    }
                }
            }
            "Reporting" -> return View.OnClickListener {
                // Matches only the exact literal "Reporting"; no resource string is checked for
                // the reporting module on this route.
                activity.startActivity(Intent(activity, ReportingMainActivity::class.java))
            }
            else -> return View.OnClickListener {
                // Any name that matches no branch, including an empty one, opens the FAQ screen
                // rather than failing.
                activity.startActivity(Intent(activity, FAQActivity::class.java))
            }
        }
    }
}
