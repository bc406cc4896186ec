/*
 * Holds the composable lambdas used by the language screen as single shared instances. Each one is
 * built once by composableLambdaInstance from an integer key, a tracking flag set to false and the
 * composable body. It is then cast to a function taking a Composer and an Int. Because they are
 * object fields, every use shares the same instance.
 */
package cz.calvalor.pef.smartpef.modules.settings.screens.language

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.components.RadioButtonText

// Shared composable lambdas used by the language screen.
@Suppress("UNCHECKED_CAST")
internal object `ComposableSingletons$LanguageScreenKt` {

    // Label of the "system setting" radio option.
    internal val `lambda-1`: Function2<Composer, Int, Unit> = composableLambdaInstance(
        1298699886,
        false,
        @Composable {
            // RadioButtonText gets a string resource id rather than a literal, so the label text
            // comes from the app's string resources.
            RadioButtonText(textResId = R.string.settings_system_setting)
        }
    ) as Function2<Composer, Int, Unit>

    // Empty content slot.
    internal val `lambda-2`: Function2<Composer, Int, Unit> = composableLambdaInstance(
        270048459,
        false,
        @Composable {

        }
    ) as Function2<Composer, Int, Unit>

    // Empty content slot.
    internal val `lambda-3`: Function2<Composer, Int, Unit> = composableLambdaInstance(
        1511603220,
        false,
        @Composable {

        }
    ) as Function2<Composer, Int, Unit>
}
