/*
 * Part of the stand-in back end (see StandInServer.kt): the app's ModuleIntroApi, a module's
 * promotion pages for a language, platform and theme (data/module_intros.json).
 */
package standin

object ModuleIntroApi : Api(API) {
    init {
        get("/v1/onboarding/promotion/") { request ->
            val intro = Store.list("module_intros").objects().firstOrNull { intro ->
                listOf("module", "language", "theme").all { intro.str(it) == request.query(it) } &&
                    intro.str("platform").equals(request.query("platform"), ignoreCase = true)
            } ?: notFound()
            content(intro)
        }
    }
}
