/*
 * Renders one dashboard tile: a fixed-size clickable card with the module's icon inside a drawn
 * circle and the module's title underneath. The icon area is a single Box whose layers are stacked
 * in order, so an optional gradient ring for new modules and an optional orange dot for the
 * warnings module can sit around and over the icon. The composable keeps no state of its own, and
 * everything shown comes from the DashboardModule and the hasNewMessage flag on each
 * recomposition. A preview function builds a sample timetable module so the tile can be rendered
 * in the IDE.
 */
package cz.calvalor.pef.smartpef.compose.components

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.LineBreak
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.common.dashboard.compose.DashboardModule
import cz.calvalor.pef.smartpef.common.dashboard.compose.ModulesActivities
import cz.calvalor.pef.smartpef.common.dashboard.newmodules.NewModulesLocalizedAttributesDTO
import cz.calvalor.pef.smartpef.common.themeOld.Dimensions
import cz.calvalor.pef.smartpef.compose.utils.ComponentPreview

/**
 * The caller's modifier is chained before the fixed 115 by 75 dp size. Taps anywhere on the tile
 * go to onClick.
 */
@Composable
fun DashboardModuleCard(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    module: DashboardModule, hasNewMessage: Boolean
) {
    val circleColor = colorResource(id = R.color.iconDetailEditBackground)
    // Gradient from white to the primary color, used only for the new-module ring drawn further
    // down.
    val newIndicatorColor = Brush.linearGradient(listOf(Color.White, colorResource(id = R.color.colorPrimary)))
    val newMessageIndicatorColor = colorResource(id = R.color.accentOrange)

    // Elevation d0 keeps the outer tile flat, so only the inner circle casts a shadow.
    Card(
        onClick = onClick,
        modifier = modifier
            .height(115.dp)
            .width(75.dp),
        backgroundColor = colorResource(R.color.appBackground),
        elevation = Dimensions.d0
    ) {
        Column(
            modifier = Modifier
                .padding(horizontal = Dimensions.d1, vertical = Dimensions.d2),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // RoundedCornerShape(50) means a 50 percent corner radius, so this inner card is
            // clipped to a circle and its d4 shadow follows that circle.
            Card(
                modifier = Modifier
                    .padding(start = 0.dp, top = 6.dp, end = 0.dp, bottom = Dimensions.d2),
                shape = RoundedCornerShape(50),
                elevation = Dimensions.d4
            ) {
                // Box children draw in declaration order, so each later one sits on top: gradient
                // circle, grey circle, icon, then the message dot.
                Box(
                    contentAlignment = Alignment.Center
                ) {
                    // vyber barvy kolecka podle zda je novy modul
                    if(module.isNewModule()) {
                        // The 70 dp gradient circle lies under the 60 dp circle, so only a ring
                        // (70 - 60) / 2 = 5 dp wide shows around it.
                        Canvas(modifier = Modifier.size(70.dp)) {
                            drawCircle(brush = newIndicatorColor)
                        }
                    }

                    Canvas(modifier = Modifier.size(60.dp)) {
                        drawCircle(circleColor)
                    }
                    Icon(
                        painter = painterResource(id = module.icon),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(Dimensions.d3),
                        tint = colorResource(id = R.color.iconDashboard)
                    )

                    // warning module (chat) has info if there is message
                    if(module.activityOpenOnClick == ModulesActivities.WarningsModule && hasNewMessage) {
                        // The dot is only drawn when both conditions hold. Align places it at the
                        // top centre, and the offset then shifts it 10 dp right and 17 dp down so
                        // it lands near the icon's upper right.
                        Canvas(modifier = Modifier
                            .size(8.dp)
                            .offset(10.dp, 17.dp)
                            .align(Alignment.TopCenter)) {
                            drawCircle(color = newMessageIndicatorColor)
                        }
                    }
                }
            }

            // Fills the rest of the tile's height and centres it vertically, so one-line and
            // two-line titles sit in the same band.
            Column(
                modifier = Modifier
                    .padding(
                        start = Dimensions.d1,
                        top = 0.dp,
                        end = Dimensions.d1,
                        bottom = 0.dp
                    )
                    .fillMaxWidth()
                    .fillMaxHeight(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                // In the narrow tile a long title wraps to at most two lines and the second ends
                // with an ellipsis. LineBreak.Simple breaks lines without extra balancing.
                Text(
                    text = module.text,
                    modifier = Modifier.fillMaxWidth(),
                    color = colorResource(id = R.color.textMain),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = TextStyle(
                        fontSize = 14.sp,
                        lineHeight = 16.sp,
                        textAlign = TextAlign.Center,
                        lineBreak = LineBreak.Simple,
                    )
                )
            }
        }
    }
}

@ComponentPreview
@Composable
fun DashboardModuleCardPreview() {

    // Localized attributes are keyed by language code.
    val locAtr = hashMapOf<String, NewModulesLocalizedAttributesDTO>(
        "cz" to NewModulesLocalizedAttributesDTO("název", "popis"),
        "en" to NewModulesLocalizedAttributesDTO("title", "desc"),
    )


    // With a timetable module and hasNewMessage false, neither dot condition holds, so the preview
    // shows no message indicator.
    val timeTable = ModulesActivities.TimetableModule
    DashboardModuleCard(
        onClick = {},
        module = DashboardModule(
            text = "Emergency situation",
            icon = R.drawable.ic_timetable, enabled = true, id = 1649973600000L, modulePreview = R.drawable.placeholder_indoor_building,
            localizedAttributes = locAtr,
            activityOpenOnClick = timeTable
        ),
        hasNewMessage = false
    )


}
