/*
 * Renders the dashboard's news section: a header row with a button that opens the news activity,
 * then content chosen from the view model's UI state. The state comes from viewModel.state and is
 * collected as Compose state, so each new value recomposes the section. While loading, nothing
 * appears below the header. On error, a message appears. A null or empty list gives a tappable
 * empty card, and otherwise the news items are shown as cards. Each way out of the section starts
 * NewsMainActivity, and only a card's open action passes an "id" extra.
 */
package cz.calvalor.pef.smartpef.common.dashboard.customviews

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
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
import cz.calvalor.pef.smartpef.common.dashboard.customviews.viewmodel.DashboardNewsUiState
import cz.calvalor.pef.smartpef.common.dashboard.customviews.viewmodel.DashboardNewsViewModel
import cz.calvalor.pef.smartpef.common.themeOld.Dimensions
import cz.calvalor.pef.smartpef.common.themeOld.body2NormalGray
import cz.calvalor.pef.smartpef.common.themeOld.calvalorTypography
import cz.calvalor.pef.smartpef.compose.utils.ComponentPreview
import cz.calvalor.pef.smartpef.modules.news.activity.NewsMainActivity
import cz.calvalor.pef.smartpef.modules.news.components.NewsCard
import cz.calvalor.pef.smartpef.modules.news.data.NewsResponse

@Composable
fun DashBoardNews(viewModel: DashboardNewsViewModel) {
    // collectAsState subscribes to the view model's flow for as long as this composable is in the
    // composition, and each emitted state triggers recomposition of the branches below.
    val uiState by viewModel.state.collectAsState()

    MaterialTheme {
        // The context is read once here so that the header button and EmptyNews can both use it to
        // call startActivity.
        val context = LocalContext.current
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Column(
                modifier = Modifier.padding(start = Dimensions.D16),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        text = stringResource(id = R.string.intro_header_news),
                        color = colorResource(id = R.color.textMain),
                        fontSize = 18.sp
                    )
                    Spacer(modifier = Modifier.weight(1f))
                    // This starts the news activity with no extras, unlike a card's open action,
                    // which adds the item's id.
                    IconButton(onClick = {
                        context.startActivity(
                            Intent(
                                context,
                                NewsMainActivity::class.java
                            )
                        )
                    }) {
                        dashboardNewsIcon()
                    }
                }
            }
            when {
                // The branch order decides precedence: a state with both isLoading and isError set
                // shows nothing, and isError wins over any news list the state carries.
                uiState.isLoading -> {
                    // Nothing is shown while the news are loading
                }

                uiState.isError -> {
                    NewsError(uiState = uiState)
                }

                else -> {
                    // The `!= false` check treats null as empty, because null?.isEmpty() gives
                    // null and null != false is true. So both null and an empty list show
                    // EmptyNews, and only a non-empty list reaches HorizontalListOfNews.
                    if (uiState.news?.isEmpty() != false) {
                        EmptyNews(context)
                    } else
                        HorizontalListOfNews(list = uiState.news)
                }
            }
        }
    }
}

@Composable
fun NewsError(uiState: DashboardNewsUiState) {
    Row(
        modifier = Modifier.padding(horizontal = Dimensions.D16),
        verticalAlignment = Alignment.Top
    ) {
        // needToLogIn only chooses which message text appears, and this composable is reached only
        // from the error branch.
        Text(
            text = if (!uiState.needToLogIn) stringResource(id = R.string.no_news_message) else stringResource(
                id = R.string.login_to_news
            ),
            textAlign = TextAlign.Center,
            style = calvalorTypography.body2NormalGray
        )
    }
}

@Composable
fun HorizontalListOfNews(list: List<NewsResponse>?) {
    val context = LocalContext.current
    // Exactly one item goes into a plain Row without the fixed card width used below. Two or more
    // items go to the LazyRow, and so does a null list, because null?.size is null and not 1. A
    // null list then adds no items.
    if (list?.size == 1) {
        Row(
            modifier = Modifier.padding(
                start = Dimensions.D16,
                end = Dimensions.D16,
                bottom = Dimensions.D8
            ),
            verticalAlignment = Alignment.Top
        ) {
            // Here list is smart-cast to non-null because the size check above could only pass on
            // a non-null list.
            list.forEach {
                NewsCard(
                    response = it,
                    onCardClick = {

                    },
                    onOpenNewsClick = {
                        val intent = Intent(context, NewsMainActivity::class.java)
                        intent.putExtra("id", it.id)
                        context.startActivity(intent)
                    },
                    hasLink = false,
                    isAuth = false,
                )
            }
        }
    } else {
        // The 16dp content padding lines the first card up with the header's 16dp start padding,
        // and the spacing puts a 16dp gap between neighbouring cards.
        LazyRow(
            horizontalArrangement = Arrangement.spacedBy(Dimensions.D16),
            contentPadding = PaddingValues(
                start = Dimensions.D16,
                end = Dimensions.D16,
                bottom = Dimensions.D8
            )
        ) {
            // Each forEach pass registers one item in the lazy scope, so a card is composed only
            // when it scrolls into view.
            list?.forEach {
                item {
                    // Every card in the scrolling row is given the same fixed width of 306dp.
                    NewsCard(modifier = Modifier.width(306.dp),
                        response = it,
                        onCardClick = {

                        },
                        onOpenNewsClick = {
                            val intent = Intent(context, NewsMainActivity::class.java)
                            intent.putExtra("id", it.id)
                            context.startActivity(intent)
                        },
                        hasLink = false,
                        isAuth = false
                    )
                }
            }
        }
    }
}

@Composable
fun EmptyNews(context: Context) {
    Row(
        modifier =
        Modifier.padding(
            start = Dimensions.D16,
            end = Dimensions.D16,
            bottom = Dimensions.D8
        ),
        verticalAlignment = Alignment.Top
    ) {
        // The whole empty card is clickable and opens the same activity as the header button, with
        // no id extra.
        Card(
            onClick = {
                context.startActivity(
                    Intent(
                        context,
                        NewsMainActivity::class.java
                    )
                )
            },
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(Dimensions.D12),
            backgroundColor = colorResource(id = R.color.cardBackground),
            elevation = Dimensions.D4
        ) {
            emptyNewsContent()
        }
    }
}

@ComponentPreview
@Composable
fun EmptyNewsSmall() {
    // The preview shows the empty state and passes the preview's application context as the
    // context for the click.
    EmptyNews(LocalContext.current.applicationContext)
}
