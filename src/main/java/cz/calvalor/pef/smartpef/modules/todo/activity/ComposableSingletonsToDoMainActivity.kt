/*
 * Holds composable lambdas as singletons: an empty one, and one that shows the module intro bottom
 * sheet for "tasks" with an empty callback.
 */
package cz.calvalor.pef.smartpef.modules.todo.activity

import androidx.compose.runtime.Composable

import cz.calvalor.pef.smartpef.compose.components.moduleIntro.ModuleIntroBottomSheet

internal object ComposableSingletonsToDoMainActivity {

    internal val `lambda-1`: @Composable () -> Unit = { }

    internal val tasksIntroSheet: @Composable () -> Unit = {
        ModuleIntroBottomSheet("tasks") { }
    }
}
