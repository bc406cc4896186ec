/*
 * Lists every screen of the graduate section as a sealed set of singletons. Each carries the route
 * string under which its screen is registered and navigated to in Compose navigation.
 */
package cz.calvalor.pef.smartpef.modules.absolvents.navigation

import androidx.compose.runtime.Stable

@Stable
sealed class AbsolventsDestinations(val route: String) {

    @Stable
    object AbsolventsIntro : AbsolventsDestinations("absolvents_intro")

    @Stable
    object AbsolventsSignup1 : AbsolventsDestinations("absolvents_signup1")

    @Stable
    object AbsolventsSignup2 : AbsolventsDestinations("absolvents_signup2")

    @Stable
    object AbsolventsSignup3 : AbsolventsDestinations("absolvents_signup3")

    @Stable
    object AbsolventsLogin : AbsolventsDestinations("absolvents_login")

    @Stable
    object AbsolventsPasswordReset : AbsolventsDestinations("absolvents_password_reset")

    @Stable
    object AbsolventsHome : AbsolventsDestinations("absolvents_home")

    @Stable
    object AbsolventsProfile : AbsolventsDestinations("absolvents_profile")

    @Stable
    object AbsolventsProfileEdit : AbsolventsDestinations("absolvents_profile_edit")

    @Stable
    object AbsolventsWelcome : AbsolventsDestinations("absolvents_welcome")

    @Stable
    object AbsolventsDegrees : AbsolventsDestinations("absolvents_degrees")

    @Stable
    object AbsolventsCard : AbsolventsDestinations("absolvents_card")

    /**
     * The route text here has a doubled prefix, so code that navigates by a literal string must
     * use it exactly as written.
     */
    @Stable
    object AbsolventsSearch : AbsolventsDestinations("absolvents_absolvents_search")

    @Stable
    object AbsolventsList : AbsolventsDestinations("absolvents_absolvents_list")

    @Stable
    object AbsolventDetail : AbsolventsDestinations("absolvents_absolvent_detail")
}
