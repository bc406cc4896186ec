/*
 * Puts a Compose news section into the view-based dashboard. DashboardNewsView inflates a binding
 * and sets DashBoardNews as the content of its compose view, passing it the view model from the
 * injector. DashBoardNews collects the view model's state and draws a header that links to the
 * news screen. Below the header it draws one body chosen from the state: nothing while loading, an
 * error message, a row of news cards, or an empty-state card. Every click starts NewsMainActivity,
 * with the tapped item's id for news cards and without extras otherwise.
 */
package cz.calvalor.pef.smartpef.compose.dashboard.widgets.items.news

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.FragmentActivity
import cz.calvalor.pef.smartpef.compose.dashboard.widgets.common.DashboardBaseView
import cz.calvalor.pef.smartpef.databinding.DashboardNewsViewBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlin.coroutines.CoroutineContext
import android.content.Intent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowForward
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.common.themeOld.body2NormalGray
import cz.calvalor.pef.smartpef.common.themeOld.calvalorTypography
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.compose.utils.ComponentPreview
import cz.calvalor.pef.smartpef.modules.news.activity.NewsMainActivity
import cz.calvalor.pef.smartpef.modules.news.components.NewsCard
import cz.calvalor.pef.smartpef.modules.news.data.NewsResponse

class DashboardNewsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : DashboardBaseView(context, attrs, defStyleAttr), NewsAccessor,
    CoroutineScope {

    /**
     * Supplies activity and viewModel; the setter stores into it, so later reads return the value
     * last set.
     */
    private val viewModelInjector = NewsViewModelInjector(context)
    private val mainScope: CoroutineScope = MainScope()
    private lateinit var binding: DashboardNewsViewBinding

    init {
        binding = DashboardNewsViewBinding.inflate(LayoutInflater.from(context), this, true)
        binding.newsView.apply {
            // The composition outlives a detach from the window and is disposed only when the view
            // tree's lifecycle is destroyed.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )

            setContent {
                // viewModel is read through the injector when this content is composed.
                DashBoardNews(viewModel = viewModel)
            }
        }
    }

    override val activity: FragmentActivity
        get() = viewModelInjector.activity
    /**
     * Launches from this class run in mainScope, a MainScope, so on the main dispatcher.
     */
    override val coroutineContext: CoroutineContext
        get() = this.mainScope.coroutineContext

    override var viewModel: DashboardNewsViewModel
        get() = viewModelInjector.viewModel
        set(value) {
            viewModelInjector.viewModel = value
        }
}

@Composable
fun DashBoardNews(
    viewModel: DashboardNewsViewModel
) {
    // Recomposes whenever the view model emits a new state; the delegate reads the current value.
    val uiState by viewModel.state.collectAsState()

    // Wraps the section in default Material theming; the text colours here come from app resources
    // instead.
    MaterialTheme {
        val context = LocalContext.current

        Column {
            Column(modifier = Modifier.padding(start = AppDimensions.d16), horizontalAlignment = Alignment.CenterHorizontally) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        text = stringResource(id = R.string.intro_header_news),
                        color = colorResource(id = R.color.textMain),
                        fontSize = 18.sp
                    )
                    // Takes up the spare width so the arrow button sits at the end of the row.
                    Spacer(Modifier.weight(1f))
                    // icon button with an arrow forward, opens the news screen
                    IconButton(onClick = {
                        context.startActivity(
                            Intent(
                                context,
                                NewsMainActivity::class.java
                            )
                        )
                    }) {
                        Icon(
                            imageVector = Icons.Default.ArrowForward,
                            contentDescription = "Go to news",
                            tint = colorResource(id = R.color.textMain)
                        )
                    }
                }
            }

            when {
                // While loading, nothing is drawn under the header.
                uiState.isLoading -> {
                }

                // The branches are tested in order, so an error wins over any news in the same
                // state: isError with three news items still shows NewsError.
                uiState.isError -> NewsError(uiState)
                // A list is drawn only when not loading, not in error and non-empty; null or empty
                // news with no error falls through to EmptyNews.
                !uiState.news.isNullOrEmpty() -> HorizontalListOfNews(uiState.news)
                else -> EmptyNews(context)
            }
        }
    }
}

@Composable
fun NewsError(uiState: DashboardNewsUiState) {
    Row(
        modifier = Modifier.padding(horizontal = AppDimensions.d16),
        verticalAlignment = Alignment.Top
    ) {
        // needToLogIn picks the login prompt over the generic no-news text.
        Text(
            text = if (!uiState.needToLogIn) stringResource(id = R.string.no_news_message) else stringResource(
                id = R.string.login_to_news
            ),
            textAlign = TextAlign.Center,
            style = calvalorTypography.body2NormalGray
        )
    }
}

/**
 * Lays out the news as cards, and the layout depends on how many there are.
 */
@Composable
fun HorizontalListOfNews(list: List<NewsResponse>?) {
    val context = LocalContext.current
    // A single item goes into a plain padded Row with no fixed card width. Two or more go into a
    // LazyRow of 306 dp cards spaced 16 apart. A null list also takes the LazyRow path and draws
    // no items.
    if (list != null && list.size == 1) {
        Row(
            modifier = Modifier.padding(
                start = AppDimensions.d16,
                bottom = AppDimensions.d8,
                end = AppDimensions.d16,
            ),
            verticalAlignment = Alignment.Top
        ) {
            list.forEach {
                // Tapping a card opens the news screen with the item's id under the extra key id;
                // the menu action does nothing.
                NewsCard(newsData = it, onClick = {
                    val intent = Intent(context, NewsMainActivity::class.java)
                    intent.putExtra("id", it.id)
                    context.startActivity(intent)
                }, onMenuClick = {
                })
            }
        }
    } else {
        LazyRow(
            contentPadding = PaddingValues(
                start = AppDimensions.d16,
                end = AppDimensions.d16,
                bottom = AppDimensions.d8
            ),
            reverseLayout = false,
            horizontalArrangement = Arrangement.spacedBy(AppDimensions.d16)
        ) {
            // Each news entry becomes its own lazy item, so cards are composed as they scroll into
            // view.
            list?.forEach {
                item {
                    NewsCard(modifier = Modifier.width(306.dp), newsData = it, onClick = {
                        val intent = Intent(context, NewsMainActivity::class.java)
                        intent.putExtra("id", it.id)
                        context.startActivity(intent)
                    }, onMenuClick = {
                    })
                }
            }
        }
    }
}

/**
 * The opt-in is needed for the Card overload that takes onClick.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun EmptyNews(context: Context) {
    // Shown when there is no error and no news; tapping anywhere on the card opens the news screen
    // without an id.
    Row(
        modifier = Modifier.padding(
            start = AppDimensions.d16,
            bottom = AppDimensions.d8,
            end = AppDimensions.d16,
        ),
        verticalAlignment = Alignment.Top
    ) {
        Card(
            modifier = Modifier.fillMaxWidth(),
            onClick = {
                context.startActivity(
                    Intent(
                        context,
                        NewsMainActivity::class.java
                    )
                )
            },
            shape = RoundedCornerShape(
                size = AppDimensions.d12
            ),
            backgroundColor = colorResource(id = R.color.cardBackground),
            elevation = AppDimensions.d4
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(
                    AppDimensions.d16,
                    Alignment.Start
                ),
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(AppDimensions.d16),
            ) {
                // 44 dp square, since aspectRatio 1 makes the height match the width.
                UsosLogo(
                    modifier = Modifier
                        .width(44.dp)
                        .aspectRatio(1f),
                )

                Column {
                    Text(
                        text = stringResource(id = R.string.no_news_message_small),
                        style = calvalorTypography.textBold,
                        color = colorResource(id = R.color.textMain),
                    )
                    Text(
                        text = stringResource(id = R.string.login_to_news_small),
                        style = calvalorTypography.textRegular,
                        color = colorResource(id = R.color.textMain),
                    )
                }
            }
        }
    }
}

@ComponentPreview
@Composable
fun EmptyNewsSmall() {
    // Preview that renders the empty-state card with the application context.
    EmptyNews(LocalContext.current.applicationContext)
}
