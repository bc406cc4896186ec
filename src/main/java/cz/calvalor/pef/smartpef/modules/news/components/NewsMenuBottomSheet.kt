/*
 * Renders the action menu for one news item: a save or unsave row, chosen by isSaved, followed by
 * a personalization row. The composable holds no state of its own. It reads the flags passed in
 * and forwards each click to the caller's callbacks or to the navigation router, which then decide
 * what to save, dismiss or show.
 */
package cz.calvalor.pef.smartpef.modules.news.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource

import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.components.IconText
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.modules.news.navigation.routers.INewsNavigationRouter

@Composable
fun NewsMenuBottomSheet(
    navigation: INewsNavigationRouter,
    onSaveClick: () -> Unit,
    onBottomSheetDismiss: () -> Unit,
    id: Long?,
    isSaved: Boolean,
    isNewSaving: Boolean,
    chosenCategory: Int
) {
    // Padding comes before background in the modifier chain, so the card colour fills only the
    // area inside the 16 dp margin.
    Column(
        modifier = Modifier
            .padding(AppDimensions.d16)
            .fillMaxWidth()
            .background(colorResource(R.color.cardBackground)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Only the save row can be disabled: it is inactive while isNewSaving is true. The unsave
        // row always stays clickable.
        if (isSaved) {
            IconText(modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = AppDimensions.d8),
                leadingIcon = R.drawable.ic_save_filled,
                text = {
                    Text(text = stringResource(R.string.unsave_news))
                },
                onClick = {
                    onSaveClick()
                    if (chosenCategory == -2) {
                        // The sheet closes after unsaving only when chosenCategory is -2. For any
                        // other value it stays open, and once the caller flips isSaved the row
                        // turns back into the save option.
                        onBottomSheetDismiss()
                    }
                })
        } else {
            IconText(modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = AppDimensions.d8),
                leadingIcon = R.drawable.ic_save_unfilled,
                text = {
                    Text(text = stringResource(R.string.save_news))
                },
                enable = !isNewSaving,
                onClick = {
                    onSaveClick()
                })
        }
        // Personalization requires a non-null id, because id!! throws on null before dismissal
        // runs. Navigation starts first and the sheet is dismissed after it.
        IconText(modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = AppDimensions.d8),
            leadingIcon = R.drawable.ic_info_filled,
            text = {
                Text(text = stringResource(R.string.personalize_news))
            },
            onClick = {
                navigation.navigateToNewsPersonalization(id!!)
                onBottomSheetDismiss()
            })
    }
}
