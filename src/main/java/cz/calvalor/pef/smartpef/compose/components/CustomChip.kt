/*
 * Four Compose overloads draw a Material chip whose background and label colour switch on
 * `isChosen`. The text-and-Int-id overload builds a centred label Row and passes it to the
 * content-slot overload, which reports its id to `onClick` when tapped. The String-id overload
 * binds its id into a no-argument lambda and delegates to the icon/image overload. That overload
 * draws an optional icon, an optional drawable image, then the text.
 */
package cz.calvalor.pef.smartpef.compose.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Chip
import androidx.compose.material.ChipDefaults
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.common.themeOld.CalvalorTypography
import cz.calvalor.pef.smartpef.common.themeOld.captionMediumNoColor
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.compose.utils.ComponentPreview

@Composable
fun CustomChip(text: String, id: Int, onClick: (id: Int) -> Unit = {}, isChosen: Boolean = false){
    CustomChip(id, onClick, isChosen){
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = text,
                color = colorResource(id = if (isChosen) {
                    R.color.whiteBackground
                }else{
                    R.color.textAlt
                }),
                style = CalvalorTypography.captionMediumNoColor
            )
        }
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun CustomChip(id: Int, onClick: (id: Int) -> Unit = {}, isChosen: Boolean = false, content: @Composable () -> Unit){
    // When unchosen, this overload uses `news_chip_background`, while the icon/image overload uses
    // `inputBackground`, so the two chip families look different unless selected.
    val colors = if(isChosen){
        ChipDefaults.outlinedChipColors(backgroundColor = colorResource(id = R.color.colorPrimary))
    } else{
        ChipDefaults.outlinedChipColors(backgroundColor = colorResource(id = R.color.news_chip_background))
    }

    // The lambda captures `id`, so the caller learns which chip was tapped; with the default `{}`,
    // a tap does nothing.
    Chip(onClick = {onClick(id)}, colors = colors) {
        content.invoke()
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun CustomChip(text: String, onClick: () -> Unit, isChosen: Boolean = false, icon: Painter? = null, image: Int? = null){
    val colors = if(isChosen){
        ChipDefaults.outlinedChipColors(backgroundColor = colorResource(id = R.color.colorPrimary))
    } else{
        ChipDefaults.outlinedChipColors(backgroundColor = colorResource(id = R.color.inputBackground))
    }

    Chip(onClick = onClick, colors = colors) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Icon and image are independent, so passing both shows both, icon first. Padding
            // before size gives the icon 24 plus 8 end padding, 32 wide in total.
            if(icon != null) {
                Icon(
                    painter = icon,
                    contentDescription = "",
                    modifier = Modifier
                        .padding(
                            end = AppDimensions.d8
                        )
                        .size(AppDimensions.d24)
                )
            }

            if(image != null){
                // Here size comes before padding, so the 8 end padding sits inside the 32 box and
                // the image is drawn 24 wide.
                Image(painter = painterResource(id = image), contentDescription = "", modifier = Modifier
                    .size(AppDimensions.d32)
                    .padding(end = AppDimensions.d8))
            }

            Text(
                text = text,
                color = colorResource(id = if (isChosen) {
                    R.color.whiteBackground
                }else{
                    R.color.textAlt
                }),
                style = CalvalorTypography.captionMediumNoColor
            )
        }
    }
}

@Composable
fun CustomChip(text: String, id: String, onClickString: (id: String) -> Unit = {}, isChosen: Boolean = false, icon: Painter? = null, image: Int? = null){
    // The argument lambda takes no parameter, so this call resolves to the overload taking `() ->
    // Unit`.
    CustomChip(text, {onClickString(id)}, isChosen, icon, image)
}

@ComponentPreview
@Composable
fun NewsChipPreview(){
    CustomChip("Category1", 1, {}, false)
}

@ComponentPreview
@Composable
fun NewsChipChosenPreview(){
    CustomChip("Category1", 1, {}, true)
}
