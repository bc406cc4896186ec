/*
 * Hosts the Compose advice screen inside the app theme and closes the activity when that screen
 * reports a back click.
 */
package cz.calvalor.pef.smartpef.modules.study.activity

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import cz.calvalor.pef.smartpef.common.themeOld.MyCalvalorTheme
import cz.calvalor.pef.smartpef.modules.study.compose.StudyAdviceScreen

/**
 * [StudyAdviceActivity] runs the [StudyAdviceScreen].
 */
class StudyAdviceActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            MyCalvalorTheme {
                // The back callback only finishes the activity, returning to whatever screen
                // launched it.
                StudyAdviceScreen(onBackClick = { finish() })
            }
        }
    }

}
