package cz.calvalor.pef.smartpef.common.utils.extensions

import cz.calvalor.pef.smartpef.common.constants.FacultyConstants
import cz.calvalor.pef.smartpef.modules.news.data.FacultyResponse

/**
 * The faculties alone (PEF to FRRMS), without the institute and other entries.
 */
fun List<FacultyResponse>.filterOnlyFaculties(): List<FacultyResponse> =
    filter { it.id in FacultyConstants.PEF..FacultyConstants.FRRMS }
