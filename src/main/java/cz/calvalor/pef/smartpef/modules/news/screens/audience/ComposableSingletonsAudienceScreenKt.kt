/*
 * Renders AudienceContent with a fixed list of two audiences and an actions object whose five
 * callbacks are all empty. The content can therefore be drawn without a view model, repository or
 * network. The two audiences share id 0, an empty string and the same cz and en titles. They
 * differ only in the final boolean argument. Taps in this sample change nothing.
 */
package cz.calvalor.pef.smartpef.modules.news.screens.audience

import androidx.compose.runtime.Composable
import cz.calvalor.pef.smartpef.modules.news.data.AudienceLocalizedAttributesDTO
import cz.calvalor.pef.smartpef.modules.news.data.AudienceResponse

object ComposableSingletonsAudienceScreenKt {

    // Sample content with two audiences and no-op actions
    internal val audienceContentSample: @Composable () -> Unit = {
        val actions = object : AudienceActions {
            override fun onBack() {
            }

            override fun onRefresh() {
            }

            override fun onAllAudiences(checked: Boolean) {
            }

            override fun onAudience(audience: AudienceResponse) {
            }

            override fun onFinishButton() {
            }
        }
        val audiences = listOf(
            AudienceResponse(
                0,
                "",
                hashMapOf(
                    "cz" to AudienceLocalizedAttributesDTO("n\u00e1zev"),
                    "en" to AudienceLocalizedAttributesDTO("title")
                ),
                false
            ),
            AudienceResponse(
                0,
                "",
                hashMapOf(
                    "cz" to AudienceLocalizedAttributesDTO("n\u00e1zev"),
                    "en" to AudienceLocalizedAttributesDTO("title")
                ),
                true
            )
        )
        AudienceContent(actions, audiences, false, false, false, false, true)
    }
}
