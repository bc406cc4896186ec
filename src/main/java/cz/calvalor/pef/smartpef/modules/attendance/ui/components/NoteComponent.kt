/*
 * NoteComponent shows a header row with a note label and a live character counter, followed by a
 * fixed five-line text field. The note text is owned by the caller: it comes in through note and
 * each accepted edit goes back through onTextChange. An edit that would push the text past
 * maxChars is dropped, not truncated.
 */
package cz.calvalor.pef.smartpef.modules.attendance.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.components.textfields.CustomTextField
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.compose.theme.AppTheme
import cz.calvalor.pef.smartpef.compose.theme.caption
import cz.calvalor.pef.smartpef.compose.theme.subtitle1Medium

/**
 * The counter reads note.length against maxChars. For example, a 37-character note with the
 * default limit shows "37 / 200". Kotlin's length counts UTF-16 units, so some emoji count as two
 * characters toward the limit.
 */
@Composable
fun NoteComponent(
    onTextChange: (String) -> Unit,
    note: String,
    maxChars: Int = 200
) {
    // An edit longer than maxChars never reaches onTextChange. Pasting 20 characters into a
    // 190-character note makes 210, so the edit is skipped. The field keeps showing the old 190
    // characters, because its value comes only from note. In the header, the weighted Spacer takes
    // the leftover width and pushes the counter to the right edge.
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Header: Poznámka (vlevo) ... počítadlo (vpravo)
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = AppDimensions.D8,
                    vertical = AppDimensions.D8
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Left: Poznámka
            Text(
                text = stringResource(R.string.todo_note),
                style = AppTheme.typography.subtitle1Medium,
                color = AppTheme.colors.textPrimary
            )

            // Grow naplní zbývající prostor → counter půjde doprava
            Spacer(modifier = Modifier.weight(1f))

            // Right: x / 200
            Text(
                text = "${note.length} / $maxChars",
                style = AppTheme.typography.caption,
                color = AppTheme.colors.textPrimary
            )
        }

        // Input
        CustomTextField(
            label = "",
            value = note,
            onValueChange = { newText ->
                if (newText.length <= maxChars) onTextChange(newText)
            },
            paddingValues = PaddingValues(),
            singleLine = false,
            isError = false,
            readOnly = false,
            minLines = 5,
            maxLines = 5,
            placeholder = stringResource(R.string.attendance_note_placeholder)
        )
    }
}
