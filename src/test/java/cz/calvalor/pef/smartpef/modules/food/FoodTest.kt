package cz.calvalor.pef.smartpef.modules.food

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ApplicationProvider
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.StandIn
import cz.calvalor.pef.smartpef.data.datastore.DataStoreRepositoryImpl
import cz.calvalor.pef.smartpef.waitUntil
import cz.calvalor.pef.smartpef.modules.food.activity.NewFoodMainActivity
import cz.calvalor.pef.smartpef.modules.food.communication.repository.FoodLocalRepositoryImpl
import cz.calvalor.pef.smartpef.modules.food.data.local.enums.PersonTypes
import java.io.File
import java.time.LocalDate
import org.junit.After
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h800dp")
class FoodTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @get:Rule
    val rule = createAndroidComposeRule<NewFoodMainActivity>()

    @Before
    fun resetServer() = StandIn.reset()

    // The application starts Koin once per process; each test builds a new application.
    @After
    fun stopKoinOfThisApplication() = stopKoin()

    private fun waitForText(text: String) = rule.waitUntil(10_000) {
        rule.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()
    }

    /** Today's Canteen X meal with milk in it (the seed's menu alternates by weekday). */
    private val todaysMilkMeal = if (LocalDate.now().dayOfWeek.value % 2 == 1) "Fried cheese with chips" else "Pumpkin soup"

    /** The weekly menu shows today's meals of each canteen, a tab per canteen. */
    @Test
    fun showsTodaysMenuPerCanteen() {
        waitForText("Vegetable risotto")
        rule.onNodeWithText(todaysMilkMeal).assertExists()
        rule.onNodeWithText("55.00 CZK").assertExists()
        rule.onNodeWithText("PIZZERIA").performClick()
        waitForText("Pizza Margherita")
    }

    /**
     * The settings' person type, allergens and canteens change the menu's prices, meals and
     * tabs; a fourth canteen can't be chosen until one of the three is dropped.
     */
    @Test
    fun settingsFilterTheMenu() {
        waitForText("Vegetable risotto")
        rule.onNode(hasContentDescription(app.getString(R.string.customize_options))).performClick()
        waitForText(app.getString(R.string.employee))
        // a choice made before the settings have loaded is dropped: chosen until it is stored
        rule.waitUntil(10_000) {
            rule.onNode(hasText(app.getString(R.string.employee)) and hasClickAction()).performClick()
            runBlocking { DataStoreRepositoryImpl(app).getFoodSettings().first() }?.selectedPersonTypeId == PersonTypes.Employee.id
        }
        rule.onNodeWithText(app.getString(R.string.food_settings_canteens)).performClick()
        waitForText("Canteen O")
        rule.onAllNodes(hasText("Canteen O", substring = true) and hasClickAction()).assertCountEquals(0)
        rule.onNode(hasText("Pizzeria") and hasClickAction()).performClick()
        rule.onNode(hasText("Canteen O", substring = true) and hasClickAction()).performClick()
        rule.onNodeWithText(app.getString(R.string.food_settings_allergens_title)).performClick()
        waitForText("7. Milk")
        rule.onNode(hasText("7. Milk") and hasClickAction()).performClick()
        // the choice is stored before leaving, as leaving the settings cancels a write still under way
        waitUntil { runBlocking { DataStoreRepositoryImpl(app).getFoodSettings().first() }?.selectedAllergenIds?.contains(7) == true }
        rule.activityRule.scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }

        waitForText("75.00 CZK")
        rule.onAllNodesWithText("Vegetable risotto").onFirst().assertExists()
        rule.waitUntil(10_000) { rule.onAllNodesWithText(todaysMilkMeal).fetchSemanticsNodes().isEmpty() }
        rule.onNodeWithText("CANTEEN O").assertExists()
    }

    /**
     * A meal's detail: the signed-in user rates it (kept on the server), adds a photo from
     * the gallery (uploaded) and marks it a favourite.
     */
    @Test
    fun mealDetailRatingPhotoAndFavourite() {
        StandIn.signIn(app)
        waitForText("Vegetable risotto")
        rule.onNodeWithText("Vegetable risotto", substring = true).performScrollTo().performClick()
        waitForText(app.getString(R.string.food_rating_be_first))

        val star = hasClickAction() and SemanticsMatcher.keyNotDefined(SemanticsProperties.Role) and
            SemanticsMatcher.keyNotDefined(SemanticsProperties.Text)
        rule.onAllNodes(star)[3].performClick()
        waitForText(app.getString(R.string.food_rating_best))
        rule.waitUntil(10_000) { StandIn.store("food_ratings").toString().contains("\"mealId\":4,\"userId\":\"xnovak\"") }

        val buttons = rule.onAllNodes(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button))
        buttons[2].performClick()
        waitUntil { runBlocking { FoodLocalRepositoryImpl(app).getFavoriteFoods().first() } == listOf(4) }

        val photo = File(app.cacheDir, "meal.png")
        photo.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        buttons[1].performClick()
        rule.onNodeWithText(app.getString(R.string.food_bottom_sheet_photo_gallery)).performClick()
        rule.activityRule.scenario.onActivity {
            val request = shadowOf(it).nextStartedActivityForResult
            shadowOf(it).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        }
        rule.waitUntil(10_000) { StandIn.store("food_images").asJsonArray.size() == 1 }
    }
}
