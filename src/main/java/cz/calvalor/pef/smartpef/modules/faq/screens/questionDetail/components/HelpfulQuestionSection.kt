/*
 * Renders the FAQ "was this helpful" block: a title, the question's like count with a user icon, a
 * divider, and a full-width chip that toggles the current user's like. Its state comes from the
 * caller: the like count from response, and both the chip label and its selected look from
 * isQuestionLiked. A chip tap launches a coroutine that either asks the view model to add or
 * remove the like, or, for a logged-out user, signals the caller through onShowSnackbarChange.
 */
package cz.calvalor.pef.smartpef.modules.faq.screens.questionDetail.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.common.themeOld.body2Medium
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.compose.theme.AppTheme
import cz.calvalor.pef.smartpef.modules.faq.components.QuestionDetailCustomChip
import cz.calvalor.pef.smartpef.modules.faq.data.model.question.QuestionResponse
import cz.calvalor.pef.smartpef.modules.faq.screens.questionDetail.QuestionDetailViewModel

import kotlinx.coroutines.launch

@Composable
fun HelpfulQuestionSection(response: QuestionResponse?, viewModel: QuestionDetailViewModel, isUserLoggedIn: Boolean, onShowSnackbarChange: (Boolean) -> Unit, isQuestionLiked: Boolean) {
    // This scope belongs to the composition, so like requests launched from the chip are cancelled
    // if this section leaves the screen.
    val coroutineScope = rememberCoroutineScope()
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = AppDimensions.d8)
    ) {
        // Row for title and like
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            Column() {
                Text(
                    text = stringResource(id = R.string.faq_helpful_title),
                    style = MaterialTheme.typography.body2Medium
                )
            }
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The count is read through a safe call on response, so this text is built even
                // before a question response is present.
                Text(
                    text = response?.likeCount.toString(),
                    color = AppTheme.colors.textPrimary,
                    style = MaterialTheme.typography.body2
                )
                // The icon only decorates the count, so its null content description keeps screen
                // readers from announcing it.
                Icon(
                    painter = painterResource(id = R.drawable.ic_user),
                    contentDescription = null,
                    modifier = Modifier.size(AppDimensions.d24),
                    tint = AppTheme.colors.iconDefault
                )
            }
        }

        // Divider between title and button
        androidx.compose.material.Divider(
            modifier = Modifier.padding(vertical = AppDimensions.d12),
            color = AppTheme.colors.backgroundInput,
            thickness = AppDimensions.d1
        )

        // Row for the button
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceEvenly
        ) {
            // Button for question like
            val buttonText = stringResource(id = if (isQuestionLiked) R.string.faq_helpful_button_selected else R.string.faq_helpful_button)
            // The same tick icon is used in both states; only the label and isChosen mark whether
            // the question is liked.
            val painter = painterResource(id = R.drawable.ic_tick)

            QuestionDetailCustomChip(
                buttonText,
                {
                    // The tap handler only launches work here; it returns at once and the view
                    // model calls run in the remembered scope.
                    coroutineScope.launch {
                        // Logged-out users never reach the view model; the tap only reports that a
                        // snackbar should be shown.
                        if(isUserLoggedIn) {
                            // With no response loaded, a logged-in tap does nothing at all.
                            response?.let {
                                // The branch uses isQuestionLiked as it was at the last
                                // recomposition: if it is true the like is removed, otherwise one
                                // is added. The chip changes only after the caller passes a new
                                // value.
                                if (isQuestionLiked) {
                                    viewModel.removeQuestionLike()
                                } else {
                                    viewModel.addQuestionLike()
                                }
                            }
                        } else {
                            // Only true is ever sent from here, so hiding the snackbar again is up
                            // to the caller.
                            onShowSnackbarChange(true)
                        }
                    }
                },
                isChosen = isQuestionLiked,
                painter,
                modifier = Modifier.fillMaxWidth()
            )
        }
    }
}
