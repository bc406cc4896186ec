/*
 * Keeps two composable content lambdas as static fields, created once when the class loads, so
 * callers reuse the same instances. Each wraps the singleton body object defined in the
 * neighbouring classes, and the getters just return the fields.
 */
package cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleWorkEvidence.newAttendance;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableSingletons$NewAttendanceKt {
    public static final ComposableSingletons$NewAttendanceKt INSTANCE = new ComposableSingletons$NewAttendanceKt();

    /**
     * lambda_1 draws nothing, and lambda_2 draws the add icon.
     */
    public static Function2<Composer, Integer, Unit> lambda_1 = (Function2) ComposableLambdaKt.composableLambdaInstance(841128084, false, ComposableSingletonsNewAttendance$lambda1$12.INSTANCE);

    public static Function2<Composer, Integer, Unit> lambda_2 = (Function2) ComposableLambdaKt.composableLambdaInstance(-103930385, false, ComposableSingletonsNewAttendance$lambda2$15.INSTANCE);

    public final Function2<Composer, Integer, Unit> getLambda_1$app_release() {
        return lambda_1;
    }

    public final Function2<Composer, Integer, Unit> getLambda_2$app_release() {
        return lambda_2;
    }
}
