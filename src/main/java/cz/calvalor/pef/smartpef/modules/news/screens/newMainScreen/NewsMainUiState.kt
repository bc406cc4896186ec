/*
 * Holds the news screen's state as one data class where every field has a default, plus two helper
 * methods that expose the reload and error flags.
 */
package cz.calvalor.pef.smartpef.modules.news.screens.newMainScreen

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.ui.unit.Density
import cz.calvalor.pef.smartpef.modules.news.data.CategoryResponse
import cz.calvalor.pef.smartpef.modules.news.data.NewsDetailResponse
import cz.calvalor.pef.smartpef.modules.news.data.NewsResponse

/**
 * A no-argument instance starts with page 0, 10 items per load, chosenCategoryId -1, an empty
 * searchText and a bottom sheet built in the Hidden state; copy() reuses the same bottomSheetState
 * object.
 */
data class NewsMainUiState(
  val reload: Boolean = false,
  val loadError: Boolean = false,
  val newIdDashboard: Long? = null,
  val categories : List<CategoryResponse>? = null,
  val pagingNews : List<NewsResponse>? = null,
  val todaysNews : List<NewsResponse>?= null,
  val yesterdayNews : List<NewsResponse>?= null,
  val olderNews : List<NewsResponse>?= null,
  var noTodayAndYesterdayNews : List<NewsResponse>?= null,
  var chosenCategoryId: Int=-1,
  var newsChosenCategory : List<NewsResponse>? = null,
  val bottomSheetState :  ModalBottomSheetState = ModalBottomSheetState(ModalBottomSheetValue.Hidden, Density(1f)),
  var chosenNewMenuId: Long? = null,
  val isNewSaved: Boolean = false,
  val localNews : List<NewsResponse>? = null,
  val localDetailNew: NewsDetailResponse? = null,
  val localSaving: Boolean = false,
  val searchText: String = "",
  val matchedNews :  List<NewsResponse>? = null,
  val wasEndReached : Boolean = false,
  val numberOfItemsPerLoad: Int = 10,
  val page: Int = 0,
  val isPagerLoading : Boolean = false
) {
  /**
   * Reflects reload only; isPagerLoading is not consulted.
   */
  fun isLoading() = reload

  /**
   * Mirrors loadError directly, with no other field taken into account.
   */
  fun isError() = loadError
}
