/*
 * Renders the news module's onboarding page through the shared onboarding layout, filling it with
 * the module's title, description, four text rows and image. The back action returns to the
 * previous screen, while the bottom button records that the news intro was viewed and then opens
 * login.
 */
package cz.calvalor.pef.smartpef.modules.news.screens.onBoarding

import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.SmartPEFApplication
import cz.calvalor.pef.smartpef.compose.components.OnBoardingBottomButton
import cz.calvalor.pef.smartpef.compose.components.layouts.OnboardingLayout
import cz.calvalor.pef.smartpef.data.datastore.DataStoreRepositoryImpl
import cz.calvalor.pef.smartpef.modules.news.navigation.routers.INewsNavigationRouter
import kotlinx.coroutines.launch

@Composable
fun NewsOnBoardingScreen(navigation: INewsNavigationRouter) {
    // The scope is tied to this composition, so a launched write is cancelled if the screen leaves
    // composition before it finishes.
    val coroutineScope = rememberCoroutineScope()
    OnboardingLayout(
        onBackClick = { navigation.navigateBack() },
        bottomButtons = {
            OnBoardingBottomButton(
                onClick = {
                    coroutineScope.launch {
                        // A new repository is built on each click from the application context,
                        // and `!!` throws if that context is null. The flag is written before
                        // navigating, so login opens only after the write returns.
                        DataStoreRepositoryImpl(SmartPEFApplication.appContext!!)
                            .setNewsIntroViewed(true)
                        navigation.navigateToLogin()
                    }
                }
            )
        },
        title = R.string.news_module_title,
        description = R.string.news_module_description,
        textInRows = listOf(
            R.string.news_onboarding_1text,
            R.string.news_onboarding_2text,
            R.string.news_onboarding_3text,
            R.string.news_onboarding_4text,
        ),
        image = R.drawable.news
    )
}
