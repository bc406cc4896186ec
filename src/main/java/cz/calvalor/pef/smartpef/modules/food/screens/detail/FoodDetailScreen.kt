/*
 * Shows the detail of one meal: a pager of meal photos, the rating summary, the price, the user's
 * own rating and the allergen list, plus a bottom sheet for adding a photo from the camera or the
 * gallery. FoodDetailScreen collects the view model's state and starts the fetch for foodId once.
 * It then draws a loading layout, an error layout or the full content, and hands every photo the
 * launchers return to viewModel.addImage. One LazyListState is shared by the page and the
 * isScrolled check, which fades the top bar background in. FoodDetailContent draws the pager and
 * the detail fields from a given state and meal, and the three private wrappers feed the screen's
 * values to their builders.
 */
package cz.calvalor.pef.smartpef.modules.food.screens.detail

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.provider.MediaStore
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.result.launch
import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.SnackbarResult
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.core.content.ContextCompat
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.HorizontalPagerIndicator
import com.google.accompanist.pager.rememberPagerState
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.common.utils.extensions.toPriceString
import cz.calvalor.pef.smartpef.compose.components.BackArrowScreen
import cz.calvalor.pef.smartpef.compose.components.inputs.InputRow
import cz.calvalor.pef.smartpef.compose.components.layouts.LoadingPlaceholder
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.compose.theme.AppTheme
import cz.calvalor.pef.smartpef.compose.theme.AppTypography as appTypography
import cz.calvalor.pef.smartpef.compose.theme.body1Medium
import cz.calvalor.pef.smartpef.compose.theme.body2Medium
import cz.calvalor.pef.smartpef.compose.theme.captionMedium
import cz.calvalor.pef.smartpef.compose.theme.subtitle1Medium
import cz.calvalor.pef.smartpef.compose.theme.subtitle2Medium
import cz.calvalor.pef.smartpef.compose.theme.colors.BaseLightColors
import cz.calvalor.pef.smartpef.compose.utils.LocalizationUtils
import cz.calvalor.pef.smartpef.modules.food.data.remote.Meal
import cz.calvalor.pef.smartpef.modules.food.navigation.IFoodNavigationRouter
import cz.calvalor.pef.smartpef.modules.food.screens.components.DotDivider
import cz.calvalor.pef.smartpef.modules.food.screens.detail.components.FoodRating
import cz.calvalor.pef.smartpef.modules.food.utils.FoodPriceUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.io.IOException

/**
 * navigatedFromWidget only changes where system back leads. mealPrice comes from the caller rather
 * than the fetched meal and is passed down unchanged. The view model is supplied by Hilt unless
 * one is passed in.
 */
@Composable
fun FoodDetailScreen(
    navigation: IFoodNavigationRouter,
    foodId: Long,
    mealPrice: Float,
    navigatedFromWidget: Boolean,
    viewModel: FoodDetailViewModel = hiltViewModel()
) {
    // Every new state emitted by the view model recomposes the screen, and the effects and
    // branches below read from this value.
    val uiState by viewModel.state.collectAsState()
    val context = LocalContext.current
    // This scope is tied to the composition and is only used to hide the bottom sheet from click
    // handlers, which cannot call the suspending hide() themselves.
    val scope = rememberCoroutineScope()
    // The sheet starts hidden. The same state object is handed to the top bar and hidden again
    // after either photo option is tapped.
    val modalBottomSheetState =
        rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)

    // System back goes to the start route when the screen was opened from a widget, and otherwise
    // goes back with the refresh flag set to true. The back arrows in the loading and error
    // layouts call navigateBack() instead.
    BackHandler {
        if(navigatedFromWidget){
            navigation.navigateToStart()
        }else{
            navigation.navigateBackWithRefresh(true)
        }
    }

    // TakePicturePreview returns a preview Bitmap, or null when the user cancels, and that null is
    // passed to addImage as it is.
    val takePhotoFromCameraLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.TakePicturePreview()
    ) { takenPhoto: Bitmap? ->
        viewModel.addImage(takenPhoto)
    }

    // A cancelled picker returns a null Uri, which the let skips, so addImage is not called then.
    // A Uri that fails to decode still calls addImage, but with null.
    val selectPhotoFromGalleryLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.GetContent()
    ) { photoUri ->
        photoUri?.let {
            // An unreadable or too large image is skipped instead of crashing the app.
            val source = try {
                // This decodes the whole image into memory in one step, which is why
                // OutOfMemoryError is caught next to IOException.
                MediaStore.Images.Media.getBitmap(context.contentResolver, photoUri)
            } catch (e: IOException) {
                null
            } catch (e: OutOfMemoryError) {
                null
            }
            viewModel.addImage(source)
        }
    }

    //Camera access
    var hasCameraPermission by remember {
        mutableStateOf(
            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED
        )
    }
    // When the permission is granted, the camera opens straight from the callback, so the user
    // does not tap the row a second time. When it is denied, only the flag is updated.
    val permissionLauncher =
        rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            hasCameraPermission = granted
            if (granted) {
                takePhotoFromCameraLauncher.launch()
            }
        }

    // The same host state is read by the effect below and drawn by FoodDetailSnackbar, so the
    // snackbar shown here appears in the Scaffold's snackbar slot.
    val snackbarHostState = remember { SnackbarHostState() }
    // The label is resolved here because stringResource is composable and cannot be called inside
    // the effect's coroutine.
    val snackTextClose = stringResource(id = R.string.common_cancel)

    //Snackbar
    LaunchedEffect(uiState.showSnackbar) {
        // The effect restarts each time showSnackbar changes, so the run triggered when the flag
        // turns false returns at once. showSnackbar suspends until the snackbar is closed, and
        // clearing the flag afterwards lets the next true value show it again.
        if (!uiState.showSnackbar) return@LaunchedEffect
        val result = snackbarHostState.showSnackbar(
            message = uiState.snackBarMessage,
            actionLabel = snackTextClose
        )

        // The flag is cleared when the snackbar is dismissed by timeout or swipe, or when the
        // action is tapped.
        when (result) {
            SnackbarResult.Dismissed -> {
                viewModel.changeSnackbarState(false)
            }

            else -> {
                viewModel.changeSnackbarState(false)
            }
        }
    }

    // The Unit key runs the fetch once while the screen stays in composition, not on every
    // recomposition. A different foodId in the same composition would not fetch again.
    LaunchedEffect(Unit) {
        viewModel.fetchFoodData(foodId)
    }

    // This list state is shared with FoodDetailPage, and its scroll offset drives isScrolled.
    val listState = rememberLazyListState()
    val density = LocalDensity.current
    val imageHeight = AppDimensions.d280
    // derivedStateOf recomposes readers only when the boolean flips, not on every scrolled pixel.
    // The threshold is the image height minus d30 in pixels. For example, an image of 560 px and a
    // d30 of 60 px give 500 px, so an offset of 501 px counts as scrolled.
    val isScrolled by remember {
        derivedStateOf {
            listState.firstVisibleItemScrollOffset > with(
                density
            ) {
                imageHeight.toPx() - AppDimensions.d30.toPx()
            }
        }
    }
    // The top bar colour animates between the default background and transparent whenever
    // isScrolled flips. The empty label only names the animation for tooling.
    val navBarColor by animateColorAsState(
        if (isScrolled) AppTheme.colors.backgroundDefault else Color.Transparent, label = ""
    )

    // The branches are checked in order, so isLoading wins even when a meal is already present.
    // When none of the three holds, nothing is drawn.
    when {
        uiState.isLoading -> BackArrowScreen(
            title = "",
            drawFullScreenContent = true,
            onBackClick = { navigation.navigateBack() }
        ) {
            LoadingPlaceholder()
        }

        uiState.isError -> BackArrowScreen(
            title = "",
            drawFullScreenContent = true,
            onBackClick = { navigation.navigateBack() }
        ) {
            LoadingPlaceholder()
        }

        // The Scaffold is wrapped in the sheet layout, so the sheet slides over the whole screen,
        // top bar included.
        uiState.meal != null -> {
            ModalBottomSheetLayout(sheetContent = {
                Column(
                    modifier = Modifier.padding(AppDimensions.d16)
                ) {
                    Text(
                        text = stringResource(R.string.food_bottom_sheet_photo_title),
                        style = appTypography.subtitle1Medium
                    )
                    //From camera
                    Row(
                        modifier = Modifier
                            .padding(AppDimensions.d12)
                            .clickable {
                                // With the permission the camera opens directly. Without it the
                                // request is made, and the request callback opens the camera. In
                                // both cases the sheet is hidden at once, without waiting for any
                                // result.
                                if (hasCameraPermission) {
                                    takePhotoFromCameraLauncher.launch()
                                } else {
                                    permissionLauncher.launch(Manifest.permission.CAMERA)
                                }
                                scope.launch {
                                    modalBottomSheetState.hide()
                                }
                            },
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.spacedBy(
                            AppDimensions.d4
                        )
                    ) {
                        Icon(
                            painter = painterResource(id = R.drawable.ic_photo_camera),
                            contentDescription = null,
                            tint = AppTheme.colors.iconAccentPrimary
                        )
                        Text(
                            text = stringResource(R.string.food_bottom_sheet_photo_camera),
                            style = appTypography.body1Medium
                        )
                    }
                    //From gallery
                    Row(
                        modifier = Modifier
                            .padding(AppDimensions.d12)
                            .clickable {
                                selectPhotoFromGalleryLauncher.launch("image/*")
                                scope.launch {
                                    modalBottomSheetState.hide()
                                }
                            },
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.spacedBy(
                            AppDimensions.d4
                        )
                    ) {
                        Icon(
                            painter = painterResource(id = R.drawable.ic_photo_gallery),
                            contentDescription = null,
                            tint = AppTheme.colors.iconAccentPrimary
                        )
                        Text(
                            text = stringResource(R.string.food_bottom_sheet_photo_gallery),
                            style = appTypography.body1Medium
                        )
                    }
                }
            }, sheetState = modalBottomSheetState,
                sheetBackgroundColor = AppTheme.colors.backgroundDefault
            ) {
                // The Scaffold's inner padding is passed to FoodDetailPage as its first argument,
                // so the list content is offset by the top bar's height.
                Scaffold(
                    modifier = Modifier.fillMaxSize(),
                    topBar = {
                        FoodDetailTopBar(
                            navigatedFromWidget = navigatedFromWidget,
                            navigation = navigation,
                            scope = scope,
                            modalBottomSheetState = modalBottomSheetState,
                            model = viewModel,
                            foodId = foodId,
                            uiState = uiState,
                            isScrolled = isScrolled,
                            navBarColor = navBarColor
                        )
                    },
                    snackbarHost = {
                        FoodDetailSnackbar(
                            snackbarHostState = snackbarHostState,
                            uiState = uiState,
                            model = viewModel
                        )
                    },
                    content = {
                        FoodDetailPage(
                            it,
                            listState = listState,
                            mealPrice = mealPrice,
                            imageHeight = imageHeight,
                            uiState = uiState,
                            model = viewModel,
                            foodId = foodId
                        )
                    }
                )
            }
        }
    }
}



/**
 * Emits the image pager and then a column of details one after the other, so the calling layout
 * decides how the two are stacked. Both callbacks go unchanged to FoodRating.
 */
@Composable
internal fun FoodDetailContent(
    state: FoodDetailUiState,
    meal: Meal,
    mealPrice: Float,
    sendMealRating: (rating: Int) -> Unit,
    deleteMealRating: () -> Unit,
    imageHeight: Dp
) {
    val pagerState = rememberPagerState()
    Box {
        // The pager always has at least one page. With no images it has one page whose request
        // data is null, and with three images it has three pages.
        HorizontalPager(
            count = if (state.mealImages.isNotEmpty()) state.mealImages.size else 1,
            modifier = Modifier
                .fillMaxSize()
                .height(imageHeight),
            state = pagerState
        ) { page ->
            val context = LocalContext.current
            Box(
                contentAlignment = Alignment.BottomCenter
            ) {
                Box(
                    contentAlignment = Alignment.TopStart
                ) {
                    // Null data shows the fallback drawable, and a failed load shows the error
                    // drawable. All three slots use the same empty canteen picture, so an empty
                    // gallery and a failed load look the same.
                    AsyncImage(
                        model = ImageRequest.Builder(context)
                            .data(
                                if (state.mealImages.isNotEmpty()) state.mealImages[page]
                                else null
                            )
                            .crossfade(true)
                            .build(),
                        contentDescription = null,
                        modifier = Modifier.fillMaxWidth(),
                        placeholder = painterResource(id = R.drawable.food_empty_canteen),
                        error = painterResource(id = R.drawable.food_empty_canteen),
                        fallback = painterResource(id = R.drawable.food_empty_canteen),
                        contentScale = ContentScale.Fit
                    )

                    // A half-transparent black layer covers every page, including the placeholder,
                    // and the white "be first" text is drawn over it.
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(
                                Color.Black.copy(alpha = .5f)
                            )
                    )
                }
                if (state.mealImages.isEmpty()) {
                    Text(
                        text = stringResource(id = R.string.food_no_photo_be_first),
                        modifier = Modifier.padding(AppDimensions.d32),
                        style = appTypography.body2Medium.copy(
                            color = AppTheme.colors.textAccentWhite
                        )
                    )
                }
            }
        }
        // The dots are drawn only for two or more images. A single image or the placeholder page
        // shows no indicator.
        if (state.mealImages.size > 1) {
            HorizontalPagerIndicator(
                pagerState = pagerState,
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(bottom = AppDimensions.d16),
                activeColor = AppTheme.colors.iconDefault,
                inactiveColor = AppTheme.colors.iconDisabled
            )
        }
    }

    Column(
        modifier = Modifier
            .padding(horizontal = AppDimensions.d16, vertical = AppDimensions.d8)
    ) {
        Row(
            modifier = Modifier
                .padding(vertical = AppDimensions.d8),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The name is shown only when localized attributes exist for this meal. Because it
            // takes weight(1f), it pushes the rating to the end of the row, and without it the
            // rating starts at the row's left edge.
            LocalizationUtils.getLocalizedAttributes(meal.localizedAttributes)?.name?.let {
                Text(
                    text = it,
                    modifier = Modifier.weight(1f),
                    style = appTypography.subtitle2Medium
                )
            }
            // The star, the rating value and the count of ratings appear only when a summary
            // exists and at least one rating was counted.
            state.mealRating?.let {
                if (it.count > 0) {
                    Icon(
                        painter = painterResource(
                            id = R.drawable.ic_star
                        ),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(horizontal = AppDimensions.d4)
                            .size(
                                AppDimensions.d16
                            ),
                        tint = BaseLightColors.star_rating
                    )
                    Text(
                        text = it.rating.toString(), style = appTypography.body2Medium.copy(
                            color = AppTheme.colors.textNormal
                        )

                    )
                    DotDivider()
                    Icon(
                        painter = painterResource(id = R.drawable.ic_user),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(end = AppDimensions.d4)
                            .size(AppDimensions.d16),
                        tint = AppTheme.colors.iconDefault
                    )
                    Text(
                        text = it.count.toString(),
                        style = appTypography.body2Medium.copy(
                            color = AppTheme.colors.textNormal
                        )
                    )
                }
            }
        }
        //Price
        val priceText = if (mealPrice <= 0) {
            stringResource(id = R.string.common_no_price)
        } else {
            "${mealPrice.toPriceString()} ${FoodPriceUtils.getPriceCurrencyLabel()}"
        }
        Text(text = priceText, modifier = Modifier
            .clip(RoundedCornerShape(AppDimensions.d8))
            .background(AppTheme.colors.backgroundInput)
            .padding(horizontal = AppDimensions.d8, vertical = AppDimensions.d6), style = appTypography.captionMedium
            .copy(color = AppTheme.colors.textNormal))
        HorizontalDivider(
            modifier = Modifier.padding(vertical = AppDimensions.d12),
            color = AppTheme.colors.backgroundInput
        )
        // The rating widget is shown only to logged-in users. A user without their own rating gets
        // 0, and foodNotRated is true when there is no summary or its count is zero.
        if (state.isLoggedIn) {
            FoodRating(
                userRating = state.mealUserRating?.rating ?: 0,
                onRatingChange = sendMealRating,
                onRatingDelete = deleteMealRating,
                foodNotRated = state.mealRating == null || state.mealRating.count == 0
            )
        }

        Text(
            text = stringResource(R.string.food_detail_allergens),
            modifier = Modifier.padding(top = AppDimensions.d16),
            style = appTypography.subtitle2Medium.copy(
                color = AppTheme.colors.textNormal
            )
        )

        Column(
            modifier = Modifier.padding(vertical = AppDimensions.d8),
            verticalArrangement = Arrangement.spacedBy(AppDimensions.d8),
            horizontalAlignment = Alignment.Start
        ) {
            // Each allergen id of the meal is looked up in state.allergens by a linear search. An
            // id with no match still shows its number in the box, but with an empty title.
            meal.allergenIds.forEach {
                val allergen = state.allergens.find { alergen -> alergen.id == it }
                InputRow(
                    title = allergen?.description ?: "",
                    leadingContent = {
                        Box(
                            modifier = Modifier
                                .size(AppDimensions.d32)
                                .clip(AppTheme.shapes.roundedCornerD8)
                                .background(AppTheme.colors.backgroundInput),
                            contentAlignment = Alignment.Center
                        ) {

                            Text(
                                text = it.toString(),
                                color = AppTheme.colors.textNormal,
                                style = AppTheme.typography.captionMedium
                            )

                        }
                    }
                )
            }
        }
    }
}

/**
 * The top bar, snackbar and page of the detail screen: each hands the screen's current values to
 * its content class as State, so the class reads them on recomposition.
 */
@Composable
private fun FoodDetailTopBar(
    navigatedFromWidget: Boolean,
    navigation: IFoodNavigationRouter,
    scope: CoroutineScope,
    modalBottomSheetState: ModalBottomSheetState,
    model: FoodDetailViewModel,
    foodId: Long,
    uiState: FoodDetailUiState,
    isScrolled: Boolean,
    navBarColor: Color
) {
    // Each rememberUpdatedState returns the same State object across recompositions and only
    // updates its value. The builder's result is invoked at once with no arguments to emit the
    // bar.
    FoodDetailActionBarContent(
        navigatedFromWidget,
        navigation,
        scope,
        modalBottomSheetState,
        model,
        foodId,
        rememberUpdatedState(uiState),
        rememberUpdatedState(isScrolled),
        rememberUpdatedState(navBarColor)
    )()
}

@Composable
private fun FoodDetailSnackbar(
    snackbarHostState: SnackbarHostState,
    uiState: FoodDetailUiState,
    model: FoodDetailViewModel
) {
    // The snackbarHostState passed here is the one the screen's LaunchedEffect shows messages on,
    // so the snackbar drawn here and the one triggered there are the same.
    SnackBarContent(snackbarHostState, rememberUpdatedState(uiState), model)()
}

@Composable
private fun FoodDetailPage(
    paddingValues: PaddingValues,
    listState: LazyListState,
    mealPrice: Float,
    imageHeight: Dp,
    uiState: FoodDetailUiState,
    model: FoodDetailViewModel,
    foodId: Long
) {
    // The listState passed here is the same instance the screen reads for isScrolled. The
    // Scaffold's padding is passed to the builder's result when it is invoked, not to the builder
    // itself.
    FoodDetailListContent(
        listState,
        mealPrice,
        imageHeight,
        rememberUpdatedState(uiState),
        model,
        foodId
    )(paddingValues)
}
