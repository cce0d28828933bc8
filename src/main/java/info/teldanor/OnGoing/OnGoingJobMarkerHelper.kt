/*
 * Draws job markers on a GoogleMap: one status marker whose label and layout follow the job
 * status, an optional radius circle around it, and numbered stop markers. Each icon is made by
 * inflating a layout, setting its TextView text and converting the view to a bitmap with
 * Utilities.createDrawableFromView. The status marker is created once and then only moved and
 * re-iconed. Driver stops are kept by id in stopsHashMap, so calling addDriverStopMarkerOnMap
 * again moves their markers instead of adding new ones. addStopMarkerOnMap keeps no references and
 * adds fresh markers on each call. createInitialMarker skips drawing when the map is null, but the
 * stop methods assume a map is present.
 */
package info.teldanor.OnGoing

import android.content.Context
import android.content.SharedPreferences
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.gson.Gson
import info.teldanor.Models.Response.CommonPickUpDropOffStopObj
import info.teldanor.Models.StopArray
import info.teldanor.OnGoing.Enums.OnGoingJobStatusEnum
import info.teldanor.Utility.Utilities
import info.teldanor.main.R
import java.util.Locale

class OnGoingJobMarkerHelper(context: Context, googleMap: GoogleMap?) {
    private val context: Context
    /**
     * Null until the first createInitialMarker call; after that the same marker is reused for
     * every status update.
     */
    private var initialMarker: Marker? = null
    private var mMap: GoogleMap?
    var latLng: LatLng
    var pinString: String
    var jobStatus: String
    private var preferences: SharedPreferences?
    private var stopsHashMap = LinkedHashMap<String, Marker>()

    init {
        this.context = context
        mMap = googleMap
        latLng = LatLng(0.0, 0.0)
        pinString = "Loading"
        jobStatus = "En Route"
        // The sk_prefrence file supplies the customerInCar label (temprory_time) and the circle
        // radius (putChauffeurOnlocation).
        preferences = this.context.getSharedPreferences("sk_prefrence", Context.MODE_PRIVATE)
    }

    fun createInitialMarker(latLng: LatLng, jobStatus: String) {
        this.jobStatus = jobStatus
        this.latLng = latLng
        val view: View
        // The status text is lowercased before lookup; customerInCar and dropOff get their own
        // layouts, and every other status shares custommarker.
        val statusEnum = OnGoingJobStatusEnum.getValueOf(jobStatus.lowercase(Locale.getDefault()))
        when (statusEnum) {
            OnGoingJobStatusEnum.customerInCar -> {
                pinString = preferences?.getString("temprory_time", "").toString()
                view = (context.getSystemService(
                            Context.LAYOUT_INFLATER_SERVICE
                        ) as LayoutInflater).inflate(
                        R.layout.custommarkergreen, null
                )
            }

            OnGoingJobStatusEnum.dropOff -> {
                pinString = "DO"
                view = (context.getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE
                ) as LayoutInflater).inflate(
                    R.layout.custommarkerblue, null
                )
            }

            else -> {
                // A status not matched here keeps the label from the previous call, which is
                // "Loading" if no earlier call set one.
                when (statusEnum) {
                    OnGoingJobStatusEnum.enroute -> {
                        pinString = "En Route"
                    }

                    OnGoingJobStatusEnum.circling -> {
                        pinString = "CL"
                    }

                    OnGoingJobStatusEnum.onLocation -> {
                        pinString = "OL"
                    }

                    OnGoingJobStatusEnum.noShow -> {
                        pinString = "NS"
                    }

                    else -> {}
                }
                view = (context.getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE
                ) as LayoutInflater).inflate(
                    R.layout.custommarker, null
                )
            }
        }

        val timeText = view.findViewById<TextView>(R.id.estimatetime_active)
        timeText.text = pinString
        // An existing marker is moved and given the new icon instead of being replaced, so
        // repeated updates never stack markers; the circle below is drawn only when the marker is
        // first created.
        if (initialMarker!=null){
            initialMarker!!.position = latLng
            initialMarker!!.setIcon(
                BitmapDescriptorFactory.fromBitmap(
                    Utilities.createDrawableFromView(
                        context, view
                    )
                )
            )
        }else {
            initialMarker = mMap?.addMarker(
                MarkerOptions().position(
                    latLng
                ).icon(
                    BitmapDescriptorFactory.fromBitmap(
                        Utilities.createDrawableFromView(
                            context, view
                        )
                    )
                )
            )
            // The circle appears only when putChauffeurOnlocation holds text, which is parsed as
            // the radius in metres: "200" gives a 200 m circle around the first marker position.
            if (preferences?.getString("putChauffeurOnlocation", "")?.isNotEmpty()!!) {
                val limitRadius = preferences?.getString("putChauffeurOnlocation", "")
                mMap?.addCircle(
                    CircleOptions().center(latLng).radius(
                        limitRadius?.toDouble() ?: 500.0
                    ).strokeWidth(1.0f).fillColor(
                        context.resources.getColor(
                            R.color.gray_f3f4f9_color
                        )
                    )
                )
            }
        }
    }

    /**
     * Add Stop Marker
     */
    fun addStopMarkerOnMap(stopsList: List<CommonPickUpDropOffStopObj>) {
        if (stopsList.isNotEmpty()) {
            // The count grows only for stops that have both coordinates, so the labels have no
            // gaps: stops A (no latitude), B and C are labelled Stop 1 and Stop 2.
            var stopCount = 1
            for (stopObj in stopsList) {
                if (stopObj.latitude != null && stopObj.latitude!!.isNotEmpty() && stopObj.longitude != null && stopObj.longitude!!.isNotEmpty()) {
                    val stopsLatitude =
                        stopObj.latitude!!.toDouble()
                    val stopsLongitude =
                        stopObj.longitude!!.toDouble()
                    val stopsLatLng = LatLng(stopsLatitude, stopsLongitude)
                    val stopView: View =
                        LayoutInflater.from(context).inflate(R.layout.customlayoutwaiting, null)
                    val stop = stopView.findViewById<TextView>(R.id.wait_active)
                    stop.text = context.resources.getString(R.string.stop) + " " + stopCount
                    mMap!!.addMarker(
                        MarkerOptions().position(stopsLatLng).icon(
                            BitmapDescriptorFactory.fromBitmap(
                                Utilities.createDrawableFromView(
                                    context, stopView
                                )
                            )
                        )
                    )
                    stopCount++
                }
            }
        }
    }

    fun addDriverStopMarkerOnMap() {
        // The stops come from a stored JSON array of StopArray; blank text or the literal "null"
        // means no stops are drawn.
        val currentValue =
            Utilities.getCredentials(context, "stop_arraylist", "stop_arraylistIV")
        if (currentValue!=null && currentValue.isNotBlank() && currentValue!="null") {
            var stopCount = 0
            val stopsList = ArrayList(Gson().fromJson(
                currentValue,
                Array<StopArray>::class.java
            ).asList())
            if (stopsList.size>0) {
                for (stop in stopsList) {
                    // The count grows for every stop, including skipped ones, so labels follow
                    // list position: if the first stop has no latitude, the next is still labelled
                    // Stop 2.
                    stopCount++
                    if (stop.latitude != "") {
                        // A stop without an id is keyed by its place in the list, so each has its
                        // own marker.
                        var stopId = "#$stopCount"
                        if (stop.id!=null)
                            stopId = stop.id
                        addStopMarker(stopId, stopCount, LatLng(stop.latitude.toDouble(), stop.longitude.toDouble()))
                    }
                }
            }
        }
    }

    fun addStopMarker(stopId : String, stopCount: Int, latLng: LatLng) {
        // For a known id the marker is only moved, and its label keeps the count from when it was
        // created.
        if (stopsHashMap.isNotEmpty() && stopsHashMap[stopId] != null) {
            val stopMaker = stopsHashMap[stopId] ?: return
            stopMaker.position = latLng
            return
        }
        val stopView: View =
            LayoutInflater.from(context).inflate(R.layout.custommarker_orange, null)
        val stopTv = stopView.findViewById<TextView>(R.id.estimatetime_active_orange)
        stopTv.text = context.resources.getString(R.string.stop)+" "+stopCount
        val stopMaker =  mMap!!.addMarker(
            MarkerOptions().position(latLng).icon(
                BitmapDescriptorFactory.fromBitmap(
                    Utilities.createDrawableFromView(
                        context, stopView
                    )
                )
            )
        )!!
        // Recording the marker by id lets later calls with the same id move it instead of adding a
        // duplicate.
        stopsHashMap[stopId] = stopMaker
    }
}
