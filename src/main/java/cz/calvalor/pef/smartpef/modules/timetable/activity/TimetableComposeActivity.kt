/*
 * Hosts the timetable Compose screens. The activity reads an optional subject id from the
 * launching intent and applies the theme mode stored in the data store. It shows the "timetable"
 * module intro bottom sheet around the navigation graph, which starts at the destination chosen by
 * the view model.
 */
package cz.calvalor.pef.smartpef.modules.timetable.activity

import android.os.Bundle

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.collectAsState
import androidx.navigation.compose.rememberNavController

import cz.calvalor.pef.smartpef.compose.components.moduleIntro.ModuleIntroBottomSheet
import cz.calvalor.pef.smartpef.compose.theme.AppTheme
import cz.calvalor.pef.smartpef.data.datastore.DataStoreRepository
import cz.calvalor.pef.smartpef.modules.settings.activity.getColorTheme
import cz.calvalor.pef.smartpef.timetable.compose.activity.TimetableComposeViewModel
import cz.calvalor.pef.smartpef.timetable.compose.navigation.TimetableNavGraph

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

/**
 * Hilt generates Hilt_TimetableComposeActivity, which injects dataStore during super.onCreate, so
 * the field is set before setContent reads it.
 */
@AndroidEntryPoint(ComponentActivity::class)
class TimetableComposeActivity : Hilt_TimetableComposeActivity() {

    @Inject
    lateinit var dataStore: DataStoreRepository

    private val viewModel: TimetableComposeViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Holds -1 when the intent carries no subject id, and that value is passed on to the graph
        // unchanged.
        val subjectId = intent.getLongExtra("subject_id", -1)

        setContent {
            AppTheme(
                colorTheme = dataStore.getThemeMode().collectAsState(initial = null).value.getColorTheme()
            ) {
                ModuleIntroBottomSheet(moduleId = "timetable") {
                    // rememberNavController keeps the same controller across recompositions, so
                    // the back stack is preserved when the theme changes.
                    TimetableNavGraph(
                        navController = rememberNavController(),
                        startDestination = viewModel.getStartingDestination(),
                        subjectId = subjectId
                    )
                }
            }
        }
    }
}
