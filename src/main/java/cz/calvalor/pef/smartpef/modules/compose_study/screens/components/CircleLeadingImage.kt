/*
 * Draws a small circular leading icon inside CircleScaffold. It shows a remote image when a
 * non-empty URL is given and otherwise a drawable resource. If neither is given, the scaffold gets
 * no content. The preview covers only the resource branch.
 */
package cz.calvalor.pef.smartpef.modules.compose_study.screens.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource

import coil.compose.AsyncImage

import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.components.CircleScaffold
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.compose.theme.AppTheme
import cz.calvalor.pef.smartpef.compose.utils.ComponentPreview

@Composable
fun CircleLeadingImage(iconURL:String?=null,iconResId:Int?=null,iconColor: Color?= null){
    CircleScaffold {
        // The URL wins when both sources are set, so iconResId and iconColor are then ignored; an
        // empty URL falls through to the resource branch.
        if (iconURL!=null && iconURL.isNotEmpty()) {
            // Clip comes before background so the background is circular, and size comes before
            // padding so the padding eats into the fixed size rather than enlarging it.
            AsyncImage(
                model = iconURL,
                contentDescription = null,
                modifier = Modifier
                    .clip(CircleShape)
                    .background(AppTheme.colors.iconBackground)
                    .size(AppDimensions.d32)
                    .padding(AppDimensions.d8),
                contentScale = ContentScale.Fit,
            )
        }
        else if(iconResId!=null){
            // A null iconColor becomes Color.Unspecified, which Icon treats as no tint, so the
            // drawable keeps its own colors.
            Icon(
                painter = painterResource( id = iconResId),
                contentDescription = "",
                modifier = Modifier
                    .clip(CircleShape)
                    .background(AppTheme.colors.iconBackground)
                    .size(AppDimensions.d32)
                    .padding(AppDimensions.d8),
                tint = iconColor?: Color.Unspecified,
            )
        }
    }
}
@ComponentPreview
@Composable
fun CircleLeadingImagePreview(){
    CircleLeadingImage(iconResId = R.drawable.af_symbol)
}
