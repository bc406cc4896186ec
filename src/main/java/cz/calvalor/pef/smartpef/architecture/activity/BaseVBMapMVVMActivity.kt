package cz.calvalor.pef.smartpef.architecture.activity

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.core.app.ActivityCompat
import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment

/**
 * BaseVBMVVMActivity with a Google map: once the subclass has set its content view, the map
 * fragment it names is asked for its map, and startMap runs when the map is ready.
 */
abstract class BaseVBMapMVVMActivity<VB : ViewBinding, VM : ViewModel> :
    BaseVBMVVMActivity<VB, VM>(), OnMapReadyCallback {

    private var googleMap: GoogleMap? = null
    private lateinit var fusedLocationClient: FusedLocationProviderClient

    abstract fun getSupportMapFragment(): SupportMapFragment

    /**
     * Called once the map is ready; getGoogleMap() is not null from then on.
     */
    abstract fun startMap()

    fun getBinding(): VB = binding

    fun getGoogleMap(): GoogleMap? = googleMap

    fun getFusedLocationClient(): FusedLocationProviderClient = fusedLocationClient

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // The map fragment exists only after the subclass's onCreate has set the content view.
        getSupportMapFragment().getMapAsync(this)
    }

    override fun onMapReady(map: GoogleMap) {
        googleMap = map
        if (checkMapPermission()) {
            map.isMyLocationEnabled = true
        }
        startMap()
    }

    /**
     * Either fine or coarse location permission is enough.
     */
    fun checkMapPermission(): Boolean {
        return ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * The answer arrives in onRequestPermissionsResult with the given request code.
     */
    fun requestPermission(requestCode: Int) {
        ActivityCompat.requestPermissions(
            this,
            arrayOf(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
            ),
            requestCode
        )
    }
}
