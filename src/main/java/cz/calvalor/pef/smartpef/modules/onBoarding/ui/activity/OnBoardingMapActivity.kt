/*
 * Shows a tour scenario's locations as numbered map markers and lets the user unlock them one by
 * one, by QR scan or by standing within 15 m, with a bottom sheet that changes with the progress.
 * The scenario comes from the view model. setSuccessState first loads or creates the stored
 * UnlockedLocation record and only then builds the markers, because every progress helper
 * dereferences that record. bottomSheetState, activeMarker, markers and unlockedLocation are
 * shared by the click handlers, the GPS listener and the results of launched screens. Each unlock
 * is written back through the view model before the detail screen opens.
 */
package cz.calvalor.pef.smartpef.modules.onBoarding.ui.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.lifecycle.lifecycleScope

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.ui.IconGenerator

import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.architecture.activity.BaseVBMapMVVMActivity
import cz.calvalor.pef.smartpef.common.utils.InfoMessageUtil
import cz.calvalor.pef.smartpef.data.sharedpreferences.SharedPreferencesManager
import cz.calvalor.pef.smartpef.databinding.ActivityOnBoardingMapBinding
import cz.calvalor.pef.smartpef.modules.onBoarding.data.model.Position
import cz.calvalor.pef.smartpef.modules.onBoarding.data.model.mobile.LocationMobileResponse
import cz.calvalor.pef.smartpef.modules.onBoarding.data.model.mobile.ScenarioDetailMobileResponse
import cz.calvalor.pef.smartpef.modules.onBoarding.model.UnlockedLocation
import cz.calvalor.pef.smartpef.modules.onBoarding.other.OnBoardingBottomSheetStates
import cz.calvalor.pef.smartpef.modules.onBoarding.other.OnBoardingIntentCode
import cz.calvalor.pef.smartpef.modules.onBoarding.other.OnBoardingLocalizationUtils
import cz.calvalor.pef.smartpef.modules.onBoarding.ui.view.CompleteMarkerView
import cz.calvalor.pef.smartpef.modules.onBoarding.ui.view.NumberedMarkerView
import cz.calvalor.pef.smartpef.modules.onBoarding.ui.viewmodel.OnBoardingMapViewModel
import cz.calvalor.pef.smartpef.views.InternetConnectionErrorView

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Runs coroutines on MainScope, which onDestroy cancels, and also uses lifecycleScope for flow
 * collection.
 */
class OnBoardingMapActivity : BaseVBMapMVVMActivity<ActivityOnBoardingMapBinding, OnBoardingMapViewModel>(),
    GoogleMap.OnMarkerClickListener, CoroutineScope by MainScope() {
    /**
     * Stays -1 until onCreate reads the intent extra, so any code that uses it must run after
     * onCreate.
     */
    private var scenarioId: Int = -1
    /**
     * Decides what both the full-screen FAB and the bottom-sheet button do, and which texts
     * setSuccessStateLocation fills in.
     */
    var bottomSheetState : OnBoardingBottomSheetStates = OnBoardingBottomSheetStates.START_TOUR
    /**
     * Holds markers in scenario order, so markers[i] has title i+1 and belongs to
     * scenario.locations[i] as long as no addMarker call returned null.
     */
    val markers : MutableList<Marker> = mutableListOf()
    /**
     * Receives the result codes from the tour detail, unlocked location and QR scanner screens.
     */
    private lateinit var launcher: ActivityResultLauncher<Intent>
    /**
     * Must be assigned before setUI, getNextMarker or getToolbarCount run, since they read it
     * without a check.
     */
    lateinit var scenario: ScenarioDetailMobileResponse
    /**
     * Null until the coroutine in setSuccessState loads or creates the record; tourCompleted,
     * unlockedLocationsContains, setUI and getToolbarCount dereference it with !!.
     */
    private var unlockedLocation: UnlockedLocation? = null
    /**
     * Set in setSuccessStateLocation and passed to the unlocked location screen.
     */
    private var locationName : String? = ""
    /**
     * Gates the GPS unlock in the bottom-sheet button handler.
     */
    private var isClose = false
    /**
     * Set by changeActiveMarker and getNextMarker; its tag is a location id and its title is the
     * 1-based marker number.
     */
    private var activeMarker : Marker? = null
    /**
     * Kept so that a second registration and onDestroy can unregister the previous listener.
     */
    private var gpsListener : LocationListener? = null
    /**
     * Provided by Koin.
     */
    override val viewModel: OnBoardingMapViewModel by viewModel()
    override fun getBindingInflater(): (LayoutInflater) -> ActivityOnBoardingMapBinding {
        return ActivityOnBoardingMapBinding::inflate
    }
    override fun getInternetConnectionError(): InternetConnectionErrorView {
        return getBinding().toolbarLayout.internetConnectionError
    }
    override fun getSupportMapFragment(): SupportMapFragment {
        return supportFragmentManager.findFragmentById(R.id.map_fragment) as SupportMapFragment
    }
    /**
     * The request code 110 is used for every location-permission request here, and
     * onRequestPermissionsResult only handles that code.
     */
    companion object {
        const val ZOOM_TO_LOCATION_PERMISSIONS_MAP_REQUEST_CODE = 110

        /**
         * The extra key must match the one in getIntentScenarioId, otherwise the new activity
         * reads -1.
         */
        fun createIntent(context: Context, scenarioId : Int) : Intent {
            val intent = Intent(context, OnBoardingMapActivity::class.java)
            intent.putExtra("cz.calvalor.pef.smartpef.modules.onBoarding.SCENARIO_ID", scenarioId)
            return intent
        } }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getBinding().root)
        setUpViews()
        scenarioId = getIntentScenarioId()
        // The launcher must be registered during onCreate, because registerForActivityResult fails
        // once the activity has reached STARTED.
        viewModel.getScenario(scenarioId)
        // Výsledek z navštěvování místa
        launcher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == OnBoardingIntentCode.NEXT_LOCATION) {
                // NEXT_LOCATION moves the highlight to the first location that is still locked,
                // then shows it in CONTINUE state and zooms to it.
                getNextMarker()
                continueTour()
            }
            // Je-li kód 600 - přešlo se na skener. Proto zde řešíme výsledek z něj
            else if (result.resultCode == OnBoardingIntentCode.QR_CODE) {
                // Data - v extras je předán výsledek ze skeneru (rStringRes id)
                val rStringRes = result.data?.extras?.get("cz.calvalor.pef.smartpef.modules.onBoarding.ON_BOARDING_QR_CODE_SCANNER").toString()
                // The comparison is textual: it passes when the scanned text contains the active
                // location id in decimal anywhere inside it; with no extra, the value becomes the
                // text "null".
                if (rStringRes.contains(activeMarker?.tag.toString()) == true) {
                    unlockLocation()
                } else {
                    // Řešení chyby
                    Toast.makeText(
                        this,
                        getString(R.string.wrong_qr),
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
            else if (result.resultCode == OnBoardingIntentCode.ON_BOARDING_START_TOUR)
                startTour()
            else if (result.resultCode == OnBoardingIntentCode.RESET_TOUR)
                resetTour()
        }
        // Listening for GPS updates needs permission, so it starts here only if permission is
        // already held; otherwise it starts in onRequestPermissionsResult once permission is
        // granted.
        if (checkMapPermission()) {
            setLocationListener()
        }
        else {
            requestPermission(ZOOM_TO_LOCATION_PERMISSIONS_MAP_REQUEST_CODE)
        }
    }
    override fun onDestroy() {
        // Unregisters the GPS listener so LocationManager no longer calls into the destroyed
        // activity.
        gpsListener?.let { (getSystemService(LOCATION_SERVICE) as LocationManager).removeUpdates(it) }
        // Cancels the MainScope jobs; their invokeOnCompletion handlers then get a non-null cause
        // and skip the UI work.
        cancel()
        super.onDestroy()
    }
    private fun setUpViews(){
        setSupportActionBar(getBinding().toolbarLayout.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        getBinding().toolbarLayout.toolbar.setNavigationOnClickListener {
            // Sets FINISH before finishing, so no other branch of the handlers acts on it.
            bottomSheetState = OnBoardingBottomSheetStates.FINISH
            finish()
        }
        // START_TOUR, CONTINUE and COMPLETED open the tour detail; DETAIL opens the unlocked
        // location; any other state only shows a hint to unlock first.
        getBinding().fullscreenFab.setOnClickListener {
            when(bottomSheetState){
                OnBoardingBottomSheetStates.START_TOUR -> launcher.launch(OnBoardingTourDetailActivity.createIntent(this, scenarioId))
                OnBoardingBottomSheetStates.CONTINUE -> launcher.launch(OnBoardingTourDetailActivity.createIntent(this, scenarioId))
                OnBoardingBottomSheetStates.COMPLETED -> launcher.launch(OnBoardingTourDetailActivity.createIntent(this, scenarioId))
                OnBoardingBottomSheetStates.DETAIL -> {
                    // DETAIL is set only together with an active marker (onMarkerClick,
                    // unlockLocation), so the !! relies on that order.
                    val locId = activeMarker!!.tag as Int
                    val isTourActive = tourCompleted()
                    launcher.launch(
                        OnBoardingUnlockedLocationActivity.createIntent(this, locId, locationName, isTourActive, scenarioId, activeMarker!!.title)
                    )
                }
                else -> Toast.makeText(this, getString(R.string.unlock_location_to_detail), Toast.LENGTH_SHORT).show()
            }
        }
        getBinding().myLocationFab.setOnClickListener { zoomToCurrentLocation() }
        // Same states as the FAB but with different actions: start, continue, reset, open detail,
        // scan a QR code or unlock by GPS.
        getBinding().bottomSheetBtn.setOnClickListener {
            when(bottomSheetState){
                OnBoardingBottomSheetStates.START_TOUR -> startTour()
                OnBoardingBottomSheetStates.CONTINUE -> continueTour()
                OnBoardingBottomSheetStates.COMPLETED -> resetTour()
                OnBoardingBottomSheetStates.DETAIL -> {
                    val locId = activeMarker!!.tag as Int
                    val isTourActive = tourCompleted()
                    launcher.launch(
                        OnBoardingUnlockedLocationActivity.createIntent(this, locId, locationName, isTourActive, scenarioId, activeMarker!!.title)
                    )
                }
                OnBoardingBottomSheetStates.SCAN_QR-> launcher.launch(OnBoardingQRCodeScannerActivity.createIntent(this))
                OnBoardingBottomSheetStates.GPS -> {
                    // isClose becomes true through changeToActiveButton, which checkIfCloseEnough
                    // calls for distances under 15 m, but onMarkerClick and setUI call it too.
                    if (isClose) unlockLocation()
                    else Toast.makeText(this, getString(R.string.get_closer_to_unlock_location), Toast.LENGTH_SHORT).show()
                }
                else -> {}
            }
        }
    }
    override fun startMap() {
        getGoogleMap()?.setOnMarkerClickListener(this)
        // Collects the scenario flow only while the activity is at least STARTED; the collector
        // object receives this activity.
        lifecycleScope.launchWhenStarted {
            viewModel.scenario.collect(ScenarioCollector(this@OnBoardingMapActivity))
        }
        // A tap on empty map returns to the tour overview; the state becomes COMPLETED when every
        // location is unlocked, and setUI then rebuilds the sheet.
        getGoogleMap()?.setOnMapClickListener {
            if (tourCompleted()) bottomSheetState = OnBoardingBottomSheetStates.COMPLETED
            getBinding().locationTitleRow.visibility = GONE
            getBinding().onBoardingSheetTourTitle.visibility = VISIBLE
            setUI()
        }
    }
    /**
     * Returning true consumes the click, so the Maps SDK does not apply its default behaviour of
     * centring the camera and opening an info window.
     */
    override fun onMarkerClick(marker: Marker): Boolean{
        changeToActiveButton()
        getBinding().locationTitleRow.visibility = VISIBLE
        getBinding().onBoardingSheetTourTitle.visibility = GONE
        val tag = marker.tag
        // Every marker made by createMarker has an Int tag; a marker without one only swaps the
        // title rows and leaves the state unchanged.
        if (tag is Int) {
            bottomSheetState = OnBoardingBottomSheetStates.SCAN_QR
            // Locked locations offer a QR scan; unlocked ones offer the detail screen.
            if (unlockedLocationsContains(tag)) {
                bottomSheetState = OnBoardingBottomSheetStates.DETAIL
            }
            changeActiveMarker(marker)
        }
        return true
    }
    fun setSuccessStateLocation(location: LocationMobileResponse){
        val binding = getBinding()
        // The localized attributes are looked up for each field; a null result leaves the title
        // and the prompt text empty.
        locationName = OnBoardingLocalizationUtils.getLocalizedAttributes(location.localizedAttributes)?.name
        binding.onBoardingSheetTitle.text = OnBoardingLocalizationUtils.getLocalizedAttributes(location.localizedAttributes)?.name
        binding.onBoardingTitleDescription.text =location.type
        binding.onBoardingSheetDescription.text = OnBoardingLocalizationUtils.getLocalizedAttributes(location.localizedAttributes)?.promptDescription
        binding.markerDigit.text = activeMarker?.title
        // Fills the button and the top panel for the current state; COMPLETED hands over to setUI,
        // and the other states leave both as they are.
        when(bottomSheetState){
            OnBoardingBottomSheetStates.CONTINUE -> {
                // CONTINUE and GPS both need an active marker, which is set before the location is
                // loaded.
                setDistanceToNextPoint(activeMarker!!)
                binding.bottomSheetBtn.text = getString(R.string.continue_tour)
            }
            OnBoardingBottomSheetStates.SCAN_QR -> {
                changeToActiveButton()
                binding.bottomSheetTopPanelTV.text = getString(R.string.scan_qr_to_unlock)
                binding.bottomSheetBtn.text = getString(R.string.study_scan_qr_code)
            }
            OnBoardingBottomSheetStates.GPS -> {
                setDistanceToGPSPoint(activeMarker!!)
                binding.bottomSheetBtn.text = getString(R.string.unlock_location)
            }
            OnBoardingBottomSheetStates.COMPLETED -> setUI()
            OnBoardingBottomSheetStates.DETAIL -> {
                binding.bottomSheetTopPanelTV.text = getString(R.string.location_unlocked)
                binding.bottomSheetBtn.text = getString(R.string.on_boarding_location_detail)
            }
            else -> {}
        }
    }
    fun setSuccessState(googleMap: GoogleMap, scenario: ScenarioDetailMobileResponse) {
        val builder = LatLngBounds.Builder()
        var markerNumber = 0
        val locationIds = ArrayList<Int>()
        // The stored record has to exist before any marker icon is chosen, so marker creation
        // waits until this coroutine completes.
        launch {
            unlockedLocation = viewModel.findByID(scenarioId)
            if(unlockedLocation == null) {
                // On first visit, creates an empty record for this scenario so later code can
                // dereference locations.
                unlockedLocation = UnlockedLocation(scenarioId, locations = ArrayList(), testsDone = ArrayList())
                viewModel.insert(unlockedLocation!!)
            }
        }.invokeOnCompletion { cause -> if (cause == null) runOnUiThread {
            // The completion handler may run on any thread, so the map and view work is posted
            // back to the UI thread.
            scenario.locations.forEach { location ->
                markerNumber += 1
                // Numbers are 1-based in scenario order, e.g. three locations get the titles "1",
                // "2" and "3" and their own ids as tags.
                locationIds.add(location.id)
                val marker = createMarker(location.position, markerNumber, location.id, googleMap)
                // Only markers that were really added count in markers and in the camera bounds.
                if (marker != null) markers.add(marker)
                marker?.let { builder.include(it.position) }
            }
            viewModel.setAllLocationsIds(locationIds)
            lifecycleScope.launchWhenStarted { collectLocationsToShowIds() }
            // Requires at least one added marker: LatLngBounds.Builder.build() throws on no
            // points, and markers[0] below fails on an empty list.
            val bounds = builder.build()
            // Fits all markers into the view with 250 px of padding.
            val cu = CameraUpdateFactory.newLatLngBounds(bounds, 250)
            googleMap.moveCamera(cu)
            // The markers are created hidden, so what shows them is left to the view model's
            // show-all switch and to collectLocationsToShowIds.
            viewModel.switchShowAllLocations()
            getToolbarCount()
            if(tourCompleted()) bottomSheetState = OnBoardingBottomSheetStates.COMPLETED
            // Sets a starting marker so that setUI and setDistanceToNextPoint always have one.
            activeMarker = markers[0]
            setUI()
            // Stores the negation of tourCompleted(), e.g. false once all locations are unlocked.
            SharedPreferencesManager.setShowTourCompletedDialog(this, !tourCompleted())
        } }

    }
    // Vytvoření markeru na mapě
    private fun createMarker(lat: Position, markerNumber: Int, locationId: Int, googleMap: GoogleMap): Marker? {
        // Locations already unlocked get the completed icon and the rest get the numbered one; the
        // highlighted variants are set later in changeActiveMarker.
        val descriptor =
            if (unlockedLocationsContains(locationId)) getBitmapDescriptorUnlockMarker(markerNumber) else getBitmapDescriptorMarker(markerNumber)
        val markerOptions: MarkerOptions = MarkerOptions()
            .position(LatLng(lat.lat, lat.lon))
            .icon(descriptor).visible(false)
        val marker = googleMap.addMarker(markerOptions)
        // The tag and the title are read back as Int and as a number string by most of the other
        // marker code, so both must be set here.
        marker?.tag = locationId
        marker?.title = markerNumber.toString()
        return marker
    }
    // Zjistím, jakou barvu má mít marker
    private fun getBitmapDescriptorMarker(markerNumber: Int) : BitmapDescriptor {
        val iconGenerator = IconGenerator(this)
        // With the default bubble background removed, only the custom view is rendered into the
        // bitmap.
        iconGenerator.setBackground(null)
        val numberedMarkerView = NumberedMarkerView(this)
        numberedMarkerView.markerNumber = markerNumber
        // Inactive locked marker: white background with brand-coloured digits;
        // getBitmapDescriptorActiveMarker swaps the two colours.
        numberedMarkerView.setMarkerBackgroundColor(R.color.whiteBackground)
        numberedMarkerView.textColor = R.color.calvalor_color
        iconGenerator.setContentView(numberedMarkerView)
        return BitmapDescriptorFactory.fromBitmap(iconGenerator.makeIcon())
    }
    private fun getBitmapDescriptorActiveMarker(markerNumber: Int) : BitmapDescriptor {
        val iconGenerator = IconGenerator(this)
        iconGenerator.setBackground(null)
        val numberedMarkerView = NumberedMarkerView(this)
        numberedMarkerView.markerNumber = markerNumber
        numberedMarkerView.setMarkerBackgroundColor(R.color.calvalor_color)
        numberedMarkerView.textColor = R.color.whiteBackground
        iconGenerator.setContentView(numberedMarkerView)
        return BitmapDescriptorFactory.fromBitmap(iconGenerator.makeIcon())
    }
    private fun getBitmapDescriptorActiveUnlockMarker(markerNumber: Int) : BitmapDescriptor {
        val iconGenerator = IconGenerator(this)
        iconGenerator.setBackground(null)
        val completeMarker = CompleteMarkerView(this)
        // The active unlocked marker is the completed view with a brand-coloured background;
        // getBitmapDescriptorUnlockMarker keeps the view's default colours.
        completeMarker.setMarkerBackgroundColor(R.color.calvalor_color)
        iconGenerator.setContentView(completeMarker)
        return BitmapDescriptorFactory.fromBitmap(iconGenerator.makeIcon())
    }
    private fun getBitmapDescriptorUnlockMarker(markerNumber: Int) : BitmapDescriptor {
        val iconGenerator = IconGenerator(this)
        iconGenerator.setBackground(null)
        val completeMarker = CompleteMarkerView(this)
        iconGenerator.setContentView(completeMarker)
        return BitmapDescriptorFactory.fromBitmap(iconGenerator.makeIcon())
    }
    private fun zoomToCurrentLocation(){
        if (checkMapPermission()) {
            zoomToLastLocation()
        }
        else {
            requestPermission(ZOOM_TO_LOCATION_PERMISSIONS_MAP_REQUEST_CODE)
        }
    }
    /**
     * When permission is missing this only requests it, and after a grant the camera goes to the
     * user's last location, not to the marker.
     */
    private fun zoomToLocation(marker: Marker){
        if (checkMapPermission()) {
            zoomToMarker(marker)
        }
        else {
            requestPermission(ZOOM_TO_LOCATION_PERMISSIONS_MAP_REQUEST_CODE)
        }
    }
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == ZOOM_TO_LOCATION_PERMISSIONS_MAP_REQUEST_CODE){
            // Only the first grant result is checked.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                zoomToLastLocation()
                if (getGoogleMap() != null) {
                    // isMyLocationEnabled and requestLocationUpdates throw SecurityException
                    // without a location permission, so the code returns early unless fine or
                    // coarse access is granted.
                    if (ActivityCompat.checkSelfPermission(
                            this,
                            Manifest.permission.ACCESS_FINE_LOCATION
                        ) != PackageManager.PERMISSION_GRANTED &&
                        ActivityCompat.checkSelfPermission(
                            this,
                            Manifest.permission.ACCESS_COARSE_LOCATION
                        ) != PackageManager.PERMISSION_GRANTED
                    ) {
                        return
                    }
                    getGoogleMap()!!.isMyLocationEnabled = true
                    setLocationListener()
                }
            }
        }
    }
    private fun zoomToMarker(marker: Marker ) {
        if (getGoogleMap() != null) {
            // Zoom level 17 shows the area around one location up close.
            val cameraUpdate = CameraUpdateFactory.newLatLngZoom(LatLng(marker.position.latitude, marker.position.longitude), 17.0f)
            getGoogleMap()!!.animateCamera(cameraUpdate)
        }
        else {
            InfoMessageUtil.showMessage(this, R.string.map_location_not_available)
        }
    }
    private fun zoomToLastLocation() {
        if (ActivityCompat.checkSelfPermission(this,Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
            ActivityCompat.checkSelfPermission(this,Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return
        }
        // The fused last location may be null when no fix is known; that case asks the user to
        // turn on GPS.
        val locationResult = getFusedLocationClient().lastLocation
        locationResult.addOnSuccessListener(this) { lastKnownLocation ->
            if (lastKnownLocation != null) {
                if (getGoogleMap() != null) {
                    val cameraUpdate = CameraUpdateFactory.newLatLngZoom(LatLng(lastKnownLocation.latitude, lastKnownLocation.longitude), 17.0f)
                    getGoogleMap()!!.animateCamera(cameraUpdate)
                }
                else {
                    InfoMessageUtil.showMessage(this, R.string.map_location_not_available)
                }
            }
            else {
                Toast.makeText(this, getString(R.string.GPS_must_turn_on), Toast.LENGTH_LONG).show()
            }
        }
    }
    private fun setDistanceToNextPoint(marker: Marker ) {
        if (checkMapPermission()) {
            val locationResult = getFusedLocationClient().lastLocation
            // The possibly-null last location is handed to DistanceToNextPointCallback, which gets
            // the marker and this activity.
            val function = DistanceToNextPointCallback(marker, this)
            locationResult.addOnSuccessListener(this){ task ->
                function(task)
            }
        }
        else {
            requestPermission(ZOOM_TO_LOCATION_PERMISSIONS_MAP_REQUEST_CODE)
        }
    }
    private fun setDistanceToGPSPoint(marker: Marker ) {
        if (checkMapPermission()) {
            val locationResult = getFusedLocationClient().lastLocation
            locationResult.addOnSuccessListener(this) { location->
                if (location != null) {
                    // Only the coordinates of the end point are set; the provider name does not
                    // affect distanceTo.
                    val endPoint = Location("endpoint")
                    endPoint.latitude = marker.position.latitude
                    endPoint.longitude = marker.position.longitude
                    // The distance is in metres; it also enables or disables the unlock button
                    // before the text is formatted.
                    val distance = location.distanceTo(endPoint)
                    checkIfCloseEnough(distance)
                    // For example 1534.2 m becomes " 1.53 km" with a leading space and 742.6 m
                    // becomes "743 m"; String.format uses the default locale, so the decimal
                    // separator may be a comma.
                    val answer = if (distance > 1000) {
                        val distKm = distance / 1000
                        " ${String.format("%.2f", distKm)} km"
                    } else {
                        "${String.format("%.0f", distance).format("%.0f", distance)} m"
                    }
                    val text = getString(R.string.closer_to_location) + " " + answer
                    val word = SpannableString(text)
                    // Bolds only the distance part, found by its first occurrence in the full
                    // text.
                    word.setSpan(StyleSpan(Typeface.BOLD),text.indexOf(answer),text.indexOf(answer) + answer.length,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    getBinding().bottomSheetTopPanelTV.text = word
                }
                else {
                    // Without a fix the button is disabled and isClose is false, so a GPS unlock
                    // cannot go through.
                    disableButton()
                    Toast.makeText(this, getString(R.string.to_unlock_turn_on_gps), Toast.LENGTH_SHORT).show()
                }
            }
        }
        else {
            requestPermission(ZOOM_TO_LOCATION_PERMISSIONS_MAP_REQUEST_CODE)
        }
    }
    private fun changeToActiveButton() {
        isClose = true
        getBinding().bottomSheetBtn.setBackgroundResource(R.drawable.rounded_button)
    }
    private fun disableButton() {
        isClose = false
        getBinding().bottomSheetBtn.setBackgroundResource(R.drawable.nonactive_button)
    }
    private fun checkIfCloseEnough(distance: Float) {
        // Strictly less than 15 m, so 14.9 m enables the button and 15.0 m does not.
        if (distance < 15f) {
            changeToActiveButton()
        }
        else {
            disableButton()
        }
    }
    private fun setLocationListener() {
        val locationManager = getSystemService(LOCATION_SERVICE) as LocationManager
        if (ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED &&
            ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }
        // Removing the old listener first keeps only one set of updates running per activity.
        gpsListener?.let { locationManager.removeUpdates(it) }
        // Only onLocationChanged does any work; the provider callbacks are empty overrides.
        gpsListener = object : LocationListener {
            override fun onLocationChanged(location: Location) {
                // Updates are ignored unless the sheet is in GPS state, which also means
                // activeMarker is in use there.
                if (bottomSheetState == OnBoardingBottomSheetStates.GPS) {
                    setDistanceToGPSPoint(activeMarker!!)
                }
            }
            override fun onProviderEnabled(provider: String) { }
            override fun onProviderDisabled(provider: String) { }
            override fun onStatusChanged(provider: String, status: Int, extras: Bundle) { }
        }
        // Asks for GPS updates at most every 1000 ms with no minimum distance.
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,1000,0f, gpsListener!!)
    }
    private fun unlockLocation(){
        // Sets DETAIL before the database write, so the button shows the detail action even while
        // the write is running.
        bottomSheetState = OnBoardingBottomSheetStates.DETAIL
        launch {
            // Read again first: a quiz passed on the detail screen has changed the stored record
            unlockedLocation = viewModel.findByID(scenarioId)
            // The id and a 0 in testsDone are added together, so both lists grow by one entry for
            // each unlock.
            unlockedLocation?.locations?.add(activeMarker!!.tag as Int)
            unlockedLocation?.testsDone?.add(0)
            viewModel.update(unlockedLocation!!)
        }.invokeOnCompletion { cause -> if (cause == null) runOnUiThread{
            // After the write, the progress counter, the marker icon and then the detail screen
            // are updated in that order from the stored data.
            getToolbarCount()
            changeActiveMarker(activeMarker!!)
            val locId = activeMarker!!.tag as Int
            val isTourActive = tourCompleted()
            launcher.launch(
                OnBoardingUnlockedLocationActivity.createIntent(this,
                locId, locationName, isTourActive, scenarioId, activeMarker!!.title)
            )
        } }
    }
    private fun startTour() {
        getBinding().locationTitleRow.visibility = VISIBLE
        getBinding().onBoardingSheetTourTitle.visibility = GONE
        // Highlights the first location and zooms to it; the state is not changed here.
        if (markers.isNotEmpty()) {
            changeActiveMarker(markers[0])
            zoomToLocation(activeMarker!!)
        }
    }
    private fun continueTour() {
        getBinding().locationTitleRow.visibility = VISIBLE
        getBinding().onBoardingSheetTourTitle.visibility = GONE
        // activeMarker must already point at the next location, as getNextMarker arranges in the
        // NEXT_LOCATION result path.
        bottomSheetState = OnBoardingBottomSheetStates.CONTINUE
        changeActiveMarker(activeMarker!!)
        zoomToLocation(activeMarker!!)
    }
    private fun resetTour() {
        // Replaces the record with an empty one for the same scenario instead of clearing its
        // lists.
        launch {
            viewModel.delete(unlockedLocation!!)
            viewModel.insert(UnlockedLocation(scenarioId, locations = ArrayList(), testsDone = ArrayList()))
        }.invokeOnCompletion { cause -> if (cause == null) runOnUiThread {
            SharedPreferencesManager.setShowTourCompletedDialog(this, true)
            // Restarting with the same scenario id makes a new activity rebuild the markers, state
            // and record from scratch.
            finish()
            startActivity(createIntent(this, scenarioId))
        } }
    }
    private fun setBottomSheet() {
        // Requests the active location's data; each call starts another collection of
        // locationState in lifecycleScope.
        viewModel.getLocation(activeMarker?.tag as Int)
        lifecycleScope.launchWhenStarted {
            viewModel.locationState.collect(BottomSheetStateCollector(this@OnBoardingMapActivity))
        }
    }
    /**
     * True when the count of unlocked ids equals the marker count, e.g. 3 of 5 gives false and 5
     * of 5 gives true.
     */
    private fun tourCompleted() : Boolean = unlockedLocation!!.locations!!.size == markers.size
    private fun unlockedLocationsContains(locationId: Int) : Boolean = unlockedLocation!!.locations!!.contains(locationId)
    /**
     * Walks scenario.locations by index alongside markers and highlights the first locked one,
     * e.g. ids [4, 9, 12] with {4} unlocked pick markers[1].
     */
    private fun getNextMarker() {
        clearActiveMarker()
        var markerNumber = 0
        var found = false
        scenario.locations.forEach { location ->
            if (!unlockedLocationsContains(location.id) && !tourCompleted()) {
                // Sets activeMarker directly and does not load the bottom sheet, unlike
                // changeActiveMarker.
                activeMarker = markers[markerNumber]
                found = true
            }
            // return inside the inline forEach leaves getNextMarker itself; if none is found,
            // activeMarker keeps its old value with its icon cleared.
            if (found) return
            markerNumber += 1
        }
    }
    /**
     * Restores the old marker's icon first, then gives the new one the highlighted icon that
     * matches its unlocked state and loads its data into the sheet.
     */
    private fun changeActiveMarker(marker: Marker) {
        clearActiveMarker()
        activeMarker = marker
        val tag = activeMarker!!.tag as Int
        val isLocationUnlocked = unlockedLocationsContains(tag)
        // The marker number comes from the title; a null title gives 0.
        if (isLocationUnlocked) activeMarker!!.setIcon(getBitmapDescriptorActiveUnlockMarker(activeMarker!!.title?.toInt() ?: 0))
        else activeMarker!!.setIcon(getBitmapDescriptorActiveMarker(activeMarker!!.title?.toInt() ?: 0))
        setBottomSheet()
    }
    /**
     * Puts back the normal icon but leaves activeMarker set.
     */
    private fun clearActiveMarker() {
        if (activeMarker != null) {
            val tag = activeMarker!!.tag as Int
            val isLocationUnlocked = unlockedLocationsContains(tag)
            if (isLocationUnlocked) activeMarker!!.setIcon(getBitmapDescriptorUnlockMarker(activeMarker!!.title?.toInt() ?: 0))
            else activeMarker!!.setIcon(getBitmapDescriptorMarker(activeMarker!!.title?.toInt() ?: 0))
        }
    }
    /**
     * Picks one of three sheets: none unlocked starts the tour, COMPLETED offers a reset, and
     * otherwise the next locked location is offered as a continuation.
     */
    private fun setUI(){
        OnBoardingLocalizationUtils.getLocalizedAttributes(scenario.localizedAttributes)?.let {
            getBinding().onBoardingSheetTourTitle.text = it.name
            getBinding().onBoardingSheetDescription.text = it.description
        }
        getBinding().onBoardingTitleDescription.text = ""
        // An empty record means the tour has not begun, so the distance is measured to the first
        // marker.
        if (unlockedLocation!!.locations!!.isEmpty()) {
            setDistanceToNextPoint(markers[0])
            getBinding().bottomSheetBtn.text = getString(R.string.start_tour)
            changeToActiveButton()
            bottomSheetState = OnBoardingBottomSheetStates.START_TOUR
            clearActiveMarker()
        }
        else {
            // COMPLETED is only read here; callers set it from tourCompleted() before calling
            // setUI.
            if(bottomSheetState == OnBoardingBottomSheetStates.COMPLETED){
                setDistanceToNextPoint(markers[0])
                getBinding().bottomSheetBtn.text = getString(R.string.reset_tour)
                changeToActiveButton()
                clearActiveMarker()
            }
            else {
                // getNextMarker may keep the previous marker when all locations are unlocked.
                getNextMarker()
                activeMarker?.let { setDistanceToNextPoint(it) }
                changeToActiveButton()
                getBinding().bottomSheetBtn.text = getString(R.string.continue_tour)
                bottomSheetState = OnBoardingBottomSheetStates.CONTINUE
            }
        }
    }
    /**
     * The progress bar max is the scenario's location count and its progress is the unlocked
     * count, e.g. 2 of 5.
     */
    private fun getToolbarCount() {
        val count = unlockedLocation!!.locations!!.size
        getBinding().toolbarLayout.onBoardingProgressBar.max = scenario.locations.size
        getBinding().toolbarLayout.onBoardingProgressBar.progress = count
        val size = scenario.locations.size
        // For 2 of 5 the text is "2 / " followed by the places string formatted with "5".
        getBinding().bottomSheetTopPanelTV.text = StringBuilder().append(count).append(" / ").append(getString(R.string.places, size.toString()))
    }
    //Vracím ID scénáře
    private fun getIntentScenarioId() :Int{
        // Returns -1 when the extra is missing.
        return intent.getIntExtra("cz.calvalor.pef.smartpef.modules.onBoarding.SCENARIO_ID", -1)
    }
}
