/*
 * Holds the promo screen's loading flag and its session result.
 */
package cz.calvalor.pef.smartpef.modules.compose_study.screens.promo

data class StudyPromoUiState(
    val isLoading:Boolean = true,
    val isUserLoggedIn: Boolean = false,
)
