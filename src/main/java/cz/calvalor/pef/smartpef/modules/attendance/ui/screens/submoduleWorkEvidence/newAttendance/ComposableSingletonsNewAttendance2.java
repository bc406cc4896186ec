/*
 * Content body for lambda_2 that draws the fab_add drawable as a Material 3 Icon tinted with the
 * theme's iconAccentWhite colour. It follows the same pattern as the empty body: a generic entry
 * point, a skip check on the change flags, and optional trace events around the drawing.
 */
package cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleWorkEvidence.newAttendance;

import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.res.PainterResources_androidKt;

import cz.calvalor.pef.smartpef.R;
import cz.calvalor.pef.smartpef.compose.theme.AppTheme;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

// "Add" icon content
final class ComposableSingletonsNewAttendance$lambda2$15 extends Lambda implements Function2 {
    /**
     * The single shared instance that lambda_2 wraps.
     */
    public static final ComposableSingletonsNewAttendance$lambda2$15 INSTANCE = new ComposableSingletonsNewAttendance$lambda2$15();

    ComposableSingletonsNewAttendance$lambda2$15() {
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object composer, Object num) {
        invoke((Composer) composer, ((Number) num).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer $composer, int $changed) {
        // Skips drawing when the masked flags equal 2 and the composer can skip.
        if (($changed & 0xb) != 2 || !$composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-103930385, $changed, -1, "cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleWorkEvidence.newAttendance.ComposableSingletons$NewAttendanceKt.lambda-2.<anonymous> (NewAttendance.kt:459)");
            }
            // Painter and tint are both resolved through the composer each time the body runs. The
            // null content description gives the icon no accessibility label.
            IconKt.Icon_ww6aTOc_3(PainterResources_androidKt.painterResource(R.drawable.fab_add, $composer, 6), null, null, AppTheme.INSTANCE.getColors($composer, 6).getIconAccentWhite_0d7_KjU(), $composer, 56, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return;
            }
            return;
        }
        $composer.skipToGroupEnd();
    }
}
