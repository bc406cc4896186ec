/*
 * Renders one dashboard tile for a module: a fixed-size clickable card with a round, elevated icon
 * badge on top and the module title below. The badge is layered inside a Box, so painting order
 * matters. An optional gradient ring for new modules is drawn first, then the filled accent
 * circle, then the icon, then an orange dot for unread warnings. Colours are resolved during
 * composition and captured by the Canvas draw lambdas.
 */
package cz.calvalor.pef.smartpef.compose.components.dashboard

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow

import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.dashboard.data.modules.DashboardModule
import cz.calvalor.pef.smartpef.compose.dashboard.data.modules.ModulesActivities
import cz.calvalor.pef.smartpef.compose.dashboard.widgets.items.newsModules.NewModulesLocalizedAttributesDTO
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.compose.theme.AppTheme
import cz.calvalor.pef.smartpef.compose.theme.caption
import cz.calvalor.pef.smartpef.compose.utils.ComponentPreview

/**
 * hasNewMessage only has an effect when the module opens WarningsModule. The caller's modifier
 * comes first, so the fixed size and click handler are appended after anything it sets.
 */
@Composable
fun DashboardModuleCard(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    module: DashboardModule,
    hasNewMessage: Boolean = false
) {

    // Read here rather than inside onDraw because theme and resource lookups are composable calls,
    // which the draw scope cannot make.
    val circleColor = AppTheme.colors.iconAccentPrimary

    // With no offsets given, the gradient spans the full bounds of the canvas it fills, running
    // diagonally from white to the primary colour.
    val gradient = Brush.linearGradient(
        listOf(
            Color.White,
            colorResource(id = R.color.colorPrimary)
        )
    )

    val accentOrange = colorResource(id = R.color.accentOrange)

    // indication = null removes the press ripple, and the remembered MutableInteractionSource
    // keeps one source object across recompositions. Zero elevation keeps the outer card flat
    // against the app background.
    Card(
        modifier = modifier
            .height(AppDimensions.d110)
            .width(AppDimensions.d75)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = onClick
            ),
        colors = CardDefaults.cardColors(
            containerColor = colorResource(id = R.color.appBackground)
        ),
        elevation = CardDefaults.cardElevation(
            defaultElevation = AppDimensions.d0
        )
    ) {

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier
                .padding(
                    vertical = AppDimensions.d2,
                    horizontal = AppDimensions.d1
                )
        ) {
            // RoundedCornerShape(50) means 50 percent corners, which clips this inner card to a
            // circle around the Box content. Its 4dp elevation casts the badge shadow.
            Card(
                modifier = Modifier.padding(
                    top = AppDimensions.d6,
                    bottom = AppDimensions.d2
                ),
                shape = RoundedCornerShape(50),
                elevation = CardDefaults.cardElevation(
                    defaultElevation = AppDimensions.d4
                )
            ) {
                // Box draws its children in declaration order, each on top of the previous one,
                // and sizes itself to its largest child.
                Box(
                    contentAlignment = Alignment.Center
                ) {
                    // The 70dp gradient disc sits behind the 52dp accent disc, leaving a ring (70
                    // − 52) / 2 = 9dp wide. Without it, the badge shrinks to the accent disc.
                    if (module.isNewModule) {
                        Canvas(
                            modifier = Modifier.size(AppDimensions.d70),
                            onDraw = {
                                drawCircle(brush = gradient)
                            }
                        )
                    }
                    Canvas(
                        modifier = Modifier.size(AppDimensions.d52),
                        onDraw = {
                            drawCircle(color = circleColor)
                        })
                    // contentDescription is null, so accessibility services get only the title
                    // text below.
                    Icon(
                        painter = painterResource(id = module.icon),
                        contentDescription = null,
                        modifier = Modifier.padding(AppDimensions.d3),
                        tint = AppTheme.colors.iconAccentWhite
                    )

                    // Both conditions must hold; a new message on any other module draws nothing.
                    if (module.activityOpenOnClick == ModulesActivities.WarningsModule) {
                        if (hasNewMessage) {
                            // The dot is aligned to the Box's top centre, then shifted 10dp right
                            // and 17dp down, over the upper right of the accent circle.
                            Canvas(
                                modifier = Modifier
                                    .size(AppDimensions.d8)
                                    .offset(x = AppDimensions.d10, y = AppDimensions.d17)
                                    .align(Alignment.TopCenter),
                                onDraw = {
                                    drawCircle(color = accentOrange)
                                })
                        }
                    }
                }
            }
            // fillMaxHeight gives the title whatever height the 110dp card has left after the
            // badge and paddings.
            Column(
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier
                    .padding(start = AppDimensions.d1, end = AppDimensions.d1)
                    .fillMaxWidth()
                    .fillMaxHeight()
            ) {
                // Titles longer than two lines are cut with an ellipsis. fillMaxWidth with
                // TextAlign.Center centres the text despite the column's Start alignment.
                Text(
                    modifier = Modifier
                        .fillMaxWidth(),
                    text = stringResource(id = module.text),
                    color = colorResource(id = R.color.textMain),
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    style = AppTheme.typography.caption,
                    maxLines = 2
                )
            }
        }
    }
}

@Composable
@ComponentPreview
fun DashboardModuleCardPreview() {
    // Entries keyed "cz" and "en" each hold a pair of strings for the sample module's
    // localizedAttributes.
    val map = HashMap<String, NewModulesLocalizedAttributesDTO>()
    map["cz"] = NewModulesLocalizedAttributesDTO("název", "popis")
    map["en"] = NewModulesLocalizedAttributesDTO("title", "desc")
    DashboardModuleCard(
        onClick = {},
        module = DashboardModule(
            text = R.string.emergency_module_title,
            icon = R.drawable.ic_timetable,
            isNewModule = true,
            newModuleUntil = 1649973600000,
            moduleImage = R.drawable.placeholder_indoor_building,
            localizedAttributes = map,
            activityOpenOnClick = ModulesActivities.TimetableModule
        ),
        hasNewMessage = false
    )
}
