package cz.calvalor.pef.smartpef.compose.login.components

import android.graphics.Rect
import android.view.ViewTreeObserver
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalView

/**
 * Whether the soft keyboard is shown.
 */
enum class Keyboard {
    Opened, Closed
}

/**
 * Follows the soft keyboard: after each layout of the window, the keyboard counts as opened when
 * it hides more than 15 % of the root view's height.
 */
@Composable
fun keyboardAsState(): State<Keyboard> {
    val keyboardState = remember { mutableStateOf(Keyboard.Closed) }
    val view = LocalView.current
    DisposableEffect(view) {
        val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            val visibleFrame = Rect()
            view.getWindowVisibleDisplayFrame(visibleFrame)
            val rootHeight = view.rootView.height
            val hiddenHeight = rootHeight - visibleFrame.bottom
            keyboardState.value = if (hiddenHeight > rootHeight * 0.15) Keyboard.Opened else Keyboard.Closed
        }
        view.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        onDispose {
            view.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
        }
    }
    return keyboardState
}
