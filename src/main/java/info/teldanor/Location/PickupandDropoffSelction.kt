/*
 * Shows one map marker for a location taken from the launching intent and sets the action bar
 * title to match. In "stop" mode it also returns a tapped point as the activity result. onCreate
 * fills service_location in one of two ways: from an explicit "service_location" extra, or from a
 * stored stop list looked up by EXTRA_STOP_ID. If neither applies, it relies on the parcelable
 * detailsInfo. onMapReady runs after onCreate and reads those fields to place the marker, then
 * moves the camera one second later through the main looper.
 */
package info.teldanor.Location

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MenuItem

import androidx.fragment.app.FragmentActivity

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.google.gson.Gson

import info.teldanor.Models.DetailsInfo
import info.teldanor.Models.StopArray
import info.teldanor.Utility.Constants
import info.teldanor.Utility.Utilities
import info.teldanor.main.R

import java.util.ArrayList

class PickupandDropoffSelction : FragmentActivity(), OnMapReadyCallback {

    private var googleMap: GoogleMap? = null
    private var detailsInfo: DetailsInfo? = null

    /**
     * Holds "lat,lng" text; when it stays empty, onMapReady falls back to the detailsInfo
     * coordinates.
     */
    private var service_location = ""

    companion object {
        init {
            // Runs once, when the companion object is first initialized.
            System.loadLibrary("keys")
        }

        var EXTRA_STOP_ID = "extraStopId"
        var EXTRA_STOP_ADDRESS_ID = "extraStopAddressId"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.pickupplace)

        // Can be null; the final title branch dereferences it with !!, so a missing "record" extra
        // throws there.
        this.detailsInfo = intent.getParcelableExtra<DetailsInfo>("record")

        val actionBar = actionBar
        if (intent.hasExtra("service_location")) {
            val loc_details = intent.getStringExtra("service_location")
            service_location = loc_details ?: ""
            Utilities.show_custom_title(
                Constants.SERVICE_INFO_NO, true, this,
                actionBar, ""
            )
        } else if (intent.getStringExtra("extraActivityType") == "stop") {
            // Decodes the stored stop JSON and takes the first stop whose id equals the
            // EXTRA_STOP_ID extra; first throws NoSuchElementException when no stop matches.
            val stop = Gson().fromJson(Utilities.getCredentials(this, "stop_arraylist", "stop_arraylistIV"),
                Array<StopArray>::class.java).first { it.id == intent.getStringExtra(EXTRA_STOP_ID) }
            // Kept as "lat,lng" text so onMapReady can split it on the comma.
            service_location = stop.latitude + "," + stop.longitude
            Utilities.show_custom_title("Stop: " + stop.address, true, this, actionBar, "")
        } else {
            Utilities.show_custom_title(
                "Service : #" + this.detailsInfo!!.conf_id + "*" + this.detailsInfo!!.sequenceNo, true,
                this, actionBar, ""
            )
        }
        // Throws if the activity has no action bar.
        actionBar!!.setHomeButtonEnabled(true)

        // getMapAsync calls back into onMapReady once the map is ready.
        val mapFragment = supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment?
        mapFragment!!.getMapAsync(this)
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            this.finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }



    override fun onMapReady(map: GoogleMap) {
        this.googleMap = map

        googleMap?.mapType = GoogleMap.MAP_TYPE_NORMAL
        googleMap?.uiSettings?.isZoomControlsEnabled = true
        googleMap?.uiSettings?.isMapToolbarEnabled = true
        googleMap?.uiSettings?.isMyLocationButtonEnabled = true
        googleMap?.uiSettings?.isRotateGesturesEnabled = true
        googleMap?.uiSettings?.isZoomGesturesEnabled = true
        googleMap?.setPadding(20,20,20,20)
        // Only in stop mode, a tap writes the tapped latitude and longitude onto the launching
        // intent, returns it with RESULT_OK and closes the screen.
        if (intent.getStringExtra("extraActivityType") == "stop") googleMap?.setOnMapClickListener {
            setResult(RESULT_OK, intent.putExtra("latitude", it.latitude).putExtra("longitude", it.longitude))
            finish()
        }

        val markerList = ArrayList<LatLng>()

        if(service_location != "") {

            googleMap?.addMarker(
                MarkerOptions()
                    .position(LatLng(service_location.split(",")[0].toDouble(), service_location.split(",")[1].toDouble()))
                    .icon(
                        BitmapDescriptorFactory.fromResource(R.drawable.ic_concord)
                    )
            )

            markerList.add(LatLng(service_location.split(",")[0].toDouble(), service_location.split(",")[1].toDouble()))
        }else {
            // A null detailsInfo or missing coordinates falls back to 0.0, 0.0.
            googleMap?.addMarker(
                MarkerOptions()
                    .position(
                        LatLng(
                            detailsInfo?.latitude?.toDouble() ?: 0.0,
                            detailsInfo?.longitude?.toDouble() ?: 0.0
                        )
                    )
                    .icon(
                        BitmapDescriptorFactory.fromResource(R.drawable.ic_concord)
                    )

            )

            markerList.add(LatLng(detailsInfo?.latitude?.toDouble() ?: 0.0, detailsInfo?.longitude?.toDouble() ?: 0.0))
        }

        // Zoom to the marker after a short delay
        Handler(Looper.getMainLooper()).postDelayed({
            // googleMap was assigned at the start of onMapReady, before this delayed call was
            // posted.
            zoomToCoverAllMarkers(markerList, googleMap!!)
        }, 1000)
    }

    /**
     * Builds bounds over every position, but the camera animates to the first position at zoom 16;
     * any exception, such as from an empty list, is printed and swallowed.
     */
    private fun zoomToCoverAllMarkers(latLngList: ArrayList<LatLng>, googleMap: GoogleMap) {
        try {

            val builder =
                LatLngBounds.Builder()

            for (position in latLngList) {
                builder.include(position)
            }

            // build throws IllegalStateException when no position was included; onMapReady always
            // passes exactly one.
            val bounds = builder.build()

            // Padding in pixels around the bounds.
            val padding = 100
            val cameraUpdate =
                CameraUpdateFactory.newLatLngBounds(bounds, padding)

            googleMap.animateCamera(
                CameraUpdateFactory.newLatLngZoom(
                    latLngList[0],
                    16f
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
