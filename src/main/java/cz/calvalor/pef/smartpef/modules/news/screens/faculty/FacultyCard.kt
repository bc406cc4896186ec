/*
 * Maps one faculty response onto the shared target-group list item. It picks the title, the image
 * and the selection from the response and reports each tap with the whole faculty.
 */
package cz.calvalor.pef.smartpef.modules.news.screens.faculty

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.utils.LocalizationUtils
import cz.calvalor.pef.smartpef.compose.utils.loadImagePainter
import cz.calvalor.pef.smartpef.modules.news.components.FacultyTargetGroupListItem
import cz.calvalor.pef.smartpef.modules.news.data.FacultyResponse

/**
 * One faculty of the selection grid: its logo (or the faculty symbol) and name, outlined when
 * selected.
 */
@Composable
fun FacultyCard(
    faculty: FacultyResponse,
    onClick: (FacultyResponse) -> Unit
) {
    // When no localized attributes are found, the null-safe chain gives an empty title.
    FacultyTargetGroupListItem(
        title = LocalizationUtils.getLocalizedAttributes(faculty.localizedAttributes)?.name ?: "",
        painter = if (faculty.imageUrl.isNullOrEmpty()) {
            painterResource(id = R.drawable.pef_symbol)
        } else {
            loadImagePainter(faculty.imageUrl)
        },
        selected = faculty.selected,
        onClick = { onClick(faculty) }
    )
}
