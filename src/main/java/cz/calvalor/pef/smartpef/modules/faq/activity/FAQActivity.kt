/*
 * Hosts the FAQ module in an activity. Hilt injects the data store, whose stored theme mode picks
 * the color theme. The FAQ navigation graph is wrapped in the "faq" module intro sheet and may
 * open at a question passed in the launching intent.
 */
package cz.calvalor.pef.smartpef.modules.faq.activity

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.collectAsState
import androidx.navigation.compose.rememberNavController
import cz.calvalor.pef.smartpef.compose.components.moduleIntro.ModuleIntroBottomSheet
import cz.calvalor.pef.smartpef.compose.theme.AppTheme
import cz.calvalor.pef.smartpef.data.datastore.DataStoreRepository
import cz.calvalor.pef.smartpef.faq.compose.navigation.FAQNavGraph
import cz.calvalor.pef.smartpef.modules.settings.activity.getColorTheme
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(ComponentActivity::class)
class FAQActivity: Hilt_FAQActivity() {

    @Inject
    lateinit var dataStore: DataStoreRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        // The Hilt-generated base performs injection here, so dataStore must not be touched before
        // this call.
        super.onCreate(savedInstanceState)
        // -1 marks an intent without a question_id extra and is passed to the graph unchanged.
        val questionId = intent.getLongExtra("question_id", -1)
        setContent {
            // collectAsState yields null until the data store emits, so getColorTheme first runs
            // on null and the theme can switch once the stored mode arrives.
            AppTheme(
                colorTheme = dataStore.getThemeMode().collectAsState(initial = null).value
                    .getColorTheme(),
                content = {
                    ModuleIntroBottomSheet("faq") {
                        FAQNavGraph(rememberNavController(), questionId = questionId)
                    }
                }
            )
        }
    }
}
