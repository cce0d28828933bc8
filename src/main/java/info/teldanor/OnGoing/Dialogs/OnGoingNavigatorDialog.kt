/*
 * Lets the user pick a navigation app for a trip between two coordinate strings given by the
 * caller. The chosen app is launched through an Intent started from the owning Activity rather
 * than from the dialog. The Google and Waze choices dismiss the dialog first and then launch. A
 * click on any other view, including the third image, does nothing.
 */
package info.teldanor.OnGoing.Dialogs

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.ImageView

import info.teldanor.main.R

class OnGoingNavigatorDialog(var activity:Activity, var originLatLng:String, var destLatLng:String) : Dialog(activity), View.OnClickListener {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.navigateoptions)
        findViewById<ImageView>(R.id.google_map).setOnClickListener(this)
        findViewById<ImageView>(R.id.waze_map).setOnClickListener(this)
        findViewById<ImageView>(R.id.mapbox_map).setOnClickListener(this)
        setCancelable(true)
    }




    /**
     * Only the google_map and waze_map ids are handled; every other id falls into the empty else
     * branch.
     */
    override fun onClick(v: View?) {
        if (v != null) {
            when(v.id){
                info.provider.concord.R.id.google_map->{
                    if(originLatLng!=null&&destLatLng!=null){
                        dismiss()
                        // Both strings go into the saddr and daddr query parameters without
                        // encoding, for example saddr=1.30,103.80&daddr=1.35,103.90.
                        val googleUrl = "http://maps.google.com/maps?" +
                                "saddr=" + originLatLng + "&daddr=" + destLatLng
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(googleUrl))
                        // Naming the Maps activity sends the URL straight to that app instead of
                        // letting the system choose a handler.
                        intent.setClassName(
                            "com.google.android.apps.maps",
                            "com.google.android.maps.MapsActivity"
                        )
                        activity.startActivity(intent)
                    }
                }

                info.provider.concord.R.id.waze_map ->{
                    if(originLatLng!=null&&destLatLng!=null){
                        dismiss()

                        try {
                            // Waze receives only the destination; originLatLng is not passed.
                            val wazeUrl = "waze://?ll=$destLatLng&navigate=yes"
                            val startIntent = Intent(Intent.ACTION_VIEW,Uri.parse(wazeUrl))
                            activity.startActivity(startIntent)
                        } catch (ex:Exception) {
                            val intent = Intent(Intent.ACTION_VIEW ,   Uri.parse("market://details?id=com.waze"))
                            activity.startActivity(intent)
                        }

                    }
                }

                else -> {
                }
            }
        }
    }




}
