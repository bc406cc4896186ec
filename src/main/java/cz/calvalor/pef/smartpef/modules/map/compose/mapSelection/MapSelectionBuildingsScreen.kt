/*
 * Renders a two-column grid of buildings taken from a MapSelectionViewModel, or a loading
 * placeholder or error screen depending on that view model's state flow.
 * MapSelectionBuildingsScreen collects both flows and picks the branch to show. The content
 * composable places a heading above the grid, and each BuildingCard renders one BuildingResponse.
 * Tapping a card builds an intent through MapMainActivity.getIntent with the building's id and
 * centroid coordinates, then starts that activity.
 */
package cz.calvalor.pef.smartpef.modules.map.compose.mapSelection

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.common.utils.extensions.findActivity
import cz.calvalor.pef.smartpef.compose.components.CircleScaffold
import cz.calvalor.pef.smartpef.compose.components.layouts.LoadingPlaceholder
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.compose.theme.AppTheme
import cz.calvalor.pef.smartpef.compose.theme.AppTypography as appTypography
import cz.calvalor.pef.smartpef.compose.theme.caption
import cz.calvalor.pef.smartpef.compose.theme.subtitle2Medium
import cz.calvalor.pef.smartpef.compose.utils.LocalizationUtils
import cz.calvalor.pef.smartpef.modules.absolvents.components.AbsolventErrorScreen
import cz.calvalor.pef.smartpef.modules.map.MapMainActivity
import cz.calvalor.pef.smartpef.modules.map.api.models.BuildingResponse

@Composable
fun MapSelectionBuildingsScreen(viewModel: MapSelectionViewModel) {
    // collectAsState recomposes the screen whenever either flow emits. The buildings list is
    // collected even while loading, so it is already current once the state leaves its initial
    // phase.
    val buildings by viewModel.buildings.collectAsState()
    val state by viewModel.state.collectAsState()

    // isInitial is checked before isBuildingsError, so an error flag has no effect while isInitial
    // is true. The list is shown only when both are false. An empty list then yields just the
    // heading with no cards.
    when (state.isInitial) {
        true -> LoadingPlaceholder()
        false ->
            when (state.isBuildingsError) {
                true -> AbsolventErrorScreen()
                false -> MapSelectionBuildingsScreenContent(buildings = buildings)
            }
    }
}


@Composable
private fun MapSelectionBuildingsScreenContent(buildings: List<BuildingResponse>) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResource(id = R.string.map_choose_building),
            modifier = Modifier.padding(horizontal = AppDimensions.d16, vertical = AppDimensions.d16),
            style =
            appTypography.caption.copy(
                color = colorResource(R.color.textAlt),
                fontSize = 15.sp,
            ),
        )
        // Fixed(2) splits the width into two equal columns. For example, five buildings fill three
        // rows, with the fifth card alone in the left column.
        LazyVerticalGrid(
            columns = GridCells.Fixed(2),
            contentPadding = PaddingValues(start = AppDimensions.d16, end = AppDimensions.d16, bottom = AppDimensions.d16),
            verticalArrangement = Arrangement.spacedBy(AppDimensions.d24),
            horizontalArrangement = Arrangement.spacedBy(AppDimensions.d24),
        ) {
            // No key is supplied, so grid items are identified by their position in the list.
            items(buildings) { building ->
                BuildingCard(building)
            }
        }
    }
}

@Composable
internal fun BuildingCard(response: BuildingResponse) {
    // The context is read during composition and captured by the onClick lambda. At click time,
    // findActivity resolves the hosting activity for getIntent, while startActivity is called on
    // this context. A null centroid passes null for both lat and lon.
    val context = LocalContext.current
    val shape = RoundedCornerShape(AppDimensions.d20)
    val colors = CardDefaults.cardColors(
        containerColor = colorResource(id = R.color.cardBackground)
    )
    val elevation = CardDefaults.cardElevation(defaultElevation = AppDimensions.d0)
    // Every card gets the same fixed height whatever its text length, which keeps grid rows
    // aligned.
    val modifier = Modifier.height(AppDimensions.d110)

    // A building without a centroid opens the map at the campus centre.
    Card(
        onClick = {
            val activity = context.findActivity()
            val intent =
                MapMainActivity.getIntent(
                    activity,
                    response.id,
                    response.centroid?.lat,
                    response.centroid?.lon,
                    -10L,
                )
            context.startActivity(intent)
        },
        modifier = modifier,
        shape = shape,
        colors = colors,
        elevation = elevation,
    ) {
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier.fillMaxSize(),
        ) {
            CircleScaffold(backgroundColor = colorResource(id = R.color.cardBackgroundAlt)) {
                val imageUrl = response.imageUrl
                // Falls back to the faculty symbol when the building has no image
                val data = if (imageUrl.isNullOrEmpty()) R.drawable.pef_symbol else imageUrl

                // The placeholder symbol is drawn at d32 and a remote image at d24, both inside d4
                // padding. contentDescription is null, so the image has no accessibility label.
                AsyncImage(
                    model = data,
                    contentDescription = null,
                    modifier = Modifier
                        .padding(AppDimensions.d4)
                        .size(if (imageUrl.isNullOrEmpty()) AppDimensions.d32 else AppDimensions.d24),
                )
            }

            // The localized attributes are looked up separately for each of the two Text calls. A
            // null result or a null description shows an empty string here.
            Text(
                text = LocalizationUtils.getLocalizedAttributes(response.localizedAttributes)?.description ?: "",
                modifier = Modifier.padding(vertical = AppDimensions.d8),
                style = AppTheme.typography.subtitle2Medium.copy(fontWeight = FontWeight.ExtraBold),
            )
            // Uses the literal "CALVALOR" when no localized faculty is available.
            Text(
                text = LocalizationUtils.getLocalizedAttributes(response.localizedAttributes)?.faculty ?: "CALVALOR",
                style = AppTheme.typography.caption.copy(
                    color = colorResource(id = R.color.textAlt),
                ),
            )
        }
    }
}
