/*
 * Content body for lambda_1 that emits no UI: when it runs, it only starts and ends a trace event
 * if tracing is active.
 */
package cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleWorkEvidence.newAttendance;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

// Composable content that draws nothing
final class ComposableSingletonsNewAttendance$lambda1$12 extends Lambda implements Function2 {
    public static final ComposableSingletonsNewAttendance$lambda1$12 INSTANCE = new ComposableSingletonsNewAttendance$lambda1$12();

    ComposableSingletonsNewAttendance$lambda1$12() {
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object composer, Object num) {
        // Generic Function2 entry point: it casts the composer, unboxes the flags through Number
        // and returns Unit.
        invoke((Composer) composer, ((Number) num).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer $composer, int $changed) {
        // The body runs unless the flags masked with 0xb equal 2 while the composer is skipping.
        // In that case skipToGroupEnd keeps the earlier result.
        if (($changed & 0xb) != 2 || !$composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                // Uses the same key as lambda_1's composableLambdaInstance call.
                ComposerKt.traceEventStart(841128084, $changed, -1, "cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleWorkEvidence.newAttendance.ComposableSingletons$NewAttendanceKt.lambda-1.<anonymous> (NewAttendance.kt:157)");
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return;
            }
            return;
        }
        $composer.skipToGroupEnd();
    }
}
