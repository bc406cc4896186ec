package cz.calvalor.pef.smartpef.tools

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.lifecycle.Lifecycle
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import cz.calvalor.pef.smartpef.StandIn
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * "Starts" the app without a device: launches the manifest's LAUNCHER activity (or -Dlaunch.activity=FQCN)
 * in Robolectric, prints the view tree and Compose semantics tree, and writes a PNG of the window.
 * Not picked up by a plain `mvn test` (name does not end in Test). Run:
 *   mvn -B test -Dtest=LaunchApp [-Dlaunch.activity=cz.calvalor.pef.smartpef.compose.dashboard.activity.ComposeDashboardActivity] [-Dlaunch.out=target/launch.png] [-Dlaunch.user=xnovak:student-pass]
 * With launch.user the stand-in back end's user (stubs/server/data/users.json) is signed in first,
 * as the app's student login leaves it.
 * NATIVE graphics needs librobolectric-nativeruntime for the host (nativeruntime-dist-compat 1.0.19 ships
 * linux/x86_64, mac/x86_64, mac/aarch64, windows/x86_64 only).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class LaunchApp {
    @Test
    fun launch() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        System.getProperty("launch.user")?.split(':', limit = 2)?.let { (user, password) ->
            StandIn.signIn(context, user, password)
        }
        val requested = System.getProperty("launch.activity")
        val intent = if (requested.isNullOrEmpty()) {
            context.packageManager.getLaunchIntentForPackage(context.packageName)
                ?: error("no LAUNCHER activity in the manifest")
        } else {
            android.content.Intent().setClassName(context, requested)
        }
        // An activity that forwards and finishes (the launcher does) is followed to the one it starts.
        var scenario = ActivityScenario.launch<Activity>(intent)
        while (scenario.state == Lifecycle.State.DESTROYED) {
            val next = shadowOf(context as android.app.Application).nextStartedActivity ?: break
            println("=== ${intent.component?.className} forwarded to ${next.component?.className}")
            scenario = ActivityScenario.launch(next)
        }
        scenario.use { scenario ->
            scenario.onActivity { activity ->
                shadowOf(Looper.getMainLooper()).idle()
                val root = activity.window.decorView
                println("=== ${activity.javaClass.name} (${root.width}x${root.height}px)")
                dumpViews(root, "")
                val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
                root.draw(Canvas(bitmap))
                val out = File(System.getProperty("launch.out", "target/launch.png")).absoluteFile
                out.parentFile.mkdirs()
                out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
                println("=== screenshot: $out")
            }
        }
    }

    private fun dumpViews(v: View, indent: String) {
        val id = if (v.id != View.NO_ID) runCatching { v.resources.getResourceEntryName(v.id) }.getOrNull() else null
        val text = (v as? TextView)?.text?.takeIf { it.isNotEmpty() }?.let { " \"$it\"" } ?: ""
        if (v.visibility == View.VISIBLE) println("$indent${v.javaClass.simpleName}${id?.let { " #$it" } ?: ""}$text")
        if (v is RootForTest) dumpSemantics(v.semanticsOwner.unmergedRootSemanticsNode, "$indent  ")
        if (v is ViewGroup) for (i in 0 until v.childCount) dumpViews(v.getChildAt(i), "$indent  ")
    }

    private fun dumpSemantics(node: SemanticsNode, indent: String) {
        val text = node.config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text }
        val tag = node.config.getOrNull(SemanticsProperties.TestTag)
        val role = node.config.getOrNull(SemanticsProperties.Role)
        val parts = listOfNotNull(role?.toString(), tag?.let { "tag=$it" }, text?.let { "\"$it\"" })
        if (parts.isNotEmpty()) println("$indent[compose] ${parts.joinToString(" ")} ${node.boundsInRoot}")
        node.children.forEach { dumpSemantics(it, "$indent  ") }
    }
}
