/*
 * Animates a single car marker on a GoogleMap toward each new location fix, sliding it and turning
 * it to face the direction of travel. addTrackCarMarker has to run first, because the animation
 * methods do nothing while trackingMarker is null. Each call to updateMyLocation stores the
 * heading in currentBearing. It then starts a one-second move animation and a one-second turn
 * animation that reads currentBearing on every frame. A new fix cancels the previous move and turn
 * animators, so the marker continues from wherever it stopped rather than from the previous fix.
 */
package info.teldanor.OnGoing

import android.animation.ValueAnimator
import android.content.Context
import android.location.Location
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.animation.LinearInterpolator
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import info.teldanor.main.R
import kotlin.math.abs
import kotlin.math.sign

class OnGoingJobTrackingMarker(googleMap: GoogleMap?, var context: Context) {

    /**
     * Heading in degrees from Location.bearingTo, which lies between -180 and 180; computeRotation
     * folds it into the marker's rotation.
     */
    private var currentBearing = 0f

    var valueAnimatorRotate: ValueAnimator? = null
    var valueAnimatorMove: ValueAnimator? = null
    private var trackingMarker: Marker? = null
    /**
     * True while the handler-driven turn is running, so a second call is ignored instead of
     * starting a competing loop.
     */
    private var isMarkerRotating = false
    private var mMap = googleMap


    fun updateMyLocation(old_position: LatLng, new_position: LatLng) {
        // The bearing must be stored before animating, because the rotation listener reads
        // currentBearing on every frame, not once at start. A fix at the same spot keeps the
        // heading, since the bearing between identical points is 0, north.
        if (old_position.latitude != new_position.latitude || old_position.longitude != new_position.longitude) {
            currentBearing = bearingBetweenLocations(old_position, new_position)
        }
        animateMarker(new_position)
    }

    /**
     * Wraps both points in Location objects so the platform computes the initial great-circle
     * bearing in degrees east of true north. Due east gives about 90 and due west about -90; the
     * provider strings are only labels.
     */
    fun bearingBetweenLocations(sourceLatLng: LatLng, destinationLatLng: LatLng): Float {
        val source = Location("source").apply {
            latitude = sourceLatLng.latitude
            longitude = sourceLatLng.longitude
        }
        val destination = Location("destination").apply {
            latitude = destinationLatLng.latitude
            longitude = destinationLatLng.longitude
        }
        return source.bearingTo(destination)
    }


    /**
     * Slides the marker along a straight line in latitude and longitude, from its displayed
     * position to the new fix, over 1000 ms, then starts the matching turn.
     */
    private fun animateMarker(new_position: LatLng) {
        if (trackingMarker != null) {
            // Captured once before the animator starts, so every frame interpolates from a fixed
            // start; if the previous move was cancelled midway, this is the point where it
            // stopped.
            val startPosition = if (trackingMarker == null) null else trackingMarker!!.getPosition()

            val interpolator = LatLngInterpolator.LinearFixed()
            if (valueAnimatorMove != null) {
                // Cancelling stops the old listener from also setting positions, which would make
                // the marker jump between two paths.
                valueAnimatorMove!!.cancel()
            }
            valueAnimatorMove = ValueAnimator.ofFloat(0.0f, 1.0f)
            if (valueAnimatorMove != null) {
                valueAnimatorMove!!.setDuration(1000)
            }
            if (valueAnimatorMove != null) {
                valueAnimatorMove!!.setInterpolator(LinearInterpolator())

            }


            valueAnimatorMove?.addUpdateListener { animation ->
                try {
                    // With the linear interpolator the fraction rises evenly, so at 500 ms the
                    // marker sits halfway between the start and the fix.
                    val fraction = animation.animatedFraction
                    val newPosition = interpolator.interpolate(
                        fraction,
                        if (startPosition == null) LatLng(0.0, 0.0) else startPosition,
                        new_position
                    )
                    if (trackingMarker != null) {
                        trackingMarker!!.setPosition(newPosition)
                    }

                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }

            valueAnimatorMove?.start()

            // Started right after the move, so both animators run side by side for the same 1000
            // ms.
            rotateMarker(new_position)

        }
    }

    /**
     * Turns the marker from its rotation at call time to currentBearing over 1000 ms; each frame
     * sets only the rotation.
     */
    private fun rotateMarker(new_position: LatLng) {
        if (trackingMarker != null) {
            val startPosition = if (trackingMarker == null) null else trackingMarker!!.getPosition()
            val interpolator = LatLngInterpolator.LinearFixed()
            if (valueAnimatorRotate != null) {
                valueAnimatorRotate!!.cancel()
            }
            // Read once, so every frame blends from a fixed start angle even while the rotation
            // changes.
            val startRotation = if (trackingMarker == null) null else trackingMarker!!.getRotation()


            valueAnimatorRotate = ValueAnimator.ofFloat(0.0f, 1.0f)
            if (valueAnimatorRotate != null) {
                valueAnimatorRotate!!.setDuration(1000)
            }
            if (valueAnimatorRotate != null) {
                valueAnimatorRotate!!.setInterpolator(LinearInterpolator())
            }
            valueAnimatorRotate?.addUpdateListener { animation ->
                try {
                    val fraction = animation.animatedFraction
                    val newPosition = interpolator.interpolate(
                        fraction,
                        if (startPosition == null) LatLng(0.0, 0.0) else startPosition,
                        new_position
                    )

                    if (trackingMarker != null) {
                        trackingMarker!!.setRotation(
                            computeRotation(
                                fraction,
                                if (startRotation == null) 0f else startRotation,
                                currentBearing
                            )
                        )
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }

            valueAnimatorRotate?.start()


        }
    }


    /**
     * Turns the marker toward toRotation over 2500 ms by reposting a Runnable on the main looper
     * every 16 ms, roughly 60 frames per second, instead of using a ValueAnimator.
     */
    private fun rotateMarker(marker: Marker?, toRotation: Float) {
        if (!isMarkerRotating) {
            val handler: Handler = Handler(Looper.getMainLooper())
            val start = SystemClock.uptimeMillis()
            val startRotation = if (marker == null) null else marker.getRotation()!!
            val duration: Long = 2500
            val interpolator = LinearInterpolator()
            handler.post(object : Runnable {
                override fun run() {
                    isMarkerRotating = true
                    val elapsed = SystemClock.uptimeMillis() - start
                    // Progress is elapsed time over 2500 ms; it reaches or passes 1 once the
                    // duration is over, which ends the loop below.
                    val t: Float = interpolator.getInterpolation(elapsed.toFloat() / duration)
                    var rot: Float =
                        t * toRotation + (1 - t) * (if (startRotation == null) 0f else startRotation)
                    if (marker != null) {
                        marker.setRotation(if (-rot > 180) rot / 2 else rot)
                    }
                    if (t < 1.0) { // Post again 16ms later.
                        handler.postDelayed(this, 16)
                    } else {
                        isMarkerRotating = false
                    }
                }
            })
        }
    }


    /**
     * Maps a fraction from 0 to 1 onto a point between a and b, so animators can drive marker
     * positions.
     */
    private interface LatLngInterpolator {
        fun interpolate(fraction: Float, a: LatLng, b: LatLng): LatLng

        class LinearFixed :
            LatLngInterpolator {
            override fun interpolate(fraction: Float, a: LatLng, b: LatLng): LatLng {
                // Latitude moves linearly; from 10 to 20 at fraction 0.3 it gives 13.
                val lat: Double = (b.latitude - a.latitude) * fraction + a.latitude
                var lngDelta: Double = b.longitude - a.longitude
                // Take the shortest path across the 180th meridian.
                if (abs(lngDelta) > 180) {
                    // From longitude 170 to -170 the raw delta of -340 becomes 20, so the marker
                    // heads east across the meridian; LatLng wraps longitudes past 180 back into
                    // range.
                    lngDelta -= sign(lngDelta) * 360
                }
                val lng: Double = lngDelta * fraction + a.longitude
                return LatLng(lat, lng)
            }
        }
    }


    /**
     * On the first call with a map, creates the marker at the given position, which must then be
     * non-null. Later calls only swap the icon and ignore the position. With a null map, no marker
     * is created and the animations stay idle.
     */
    fun addTrackCarMarker(customerInCarLatLng: LatLng?) {
        if (trackingMarker != null) {
            trackingMarker!!.setIcon(
                BitmapDescriptorFactory.fromResource(
                    R.drawable.ic_car_sedan
                )
            )
        } else {

            trackingMarker = if (mMap != null) {
                mMap?.addMarker(
                    MarkerOptions()
                        .position(customerInCarLatLng!!)
                        .icon(
                            BitmapDescriptorFactory.fromResource(R.drawable.premium_sedan)
                        )
                )
            } else {
                null
            }
        }
    }

    /**
     * Turns the given marker to currentBearing over 2000 ms. It shares valueAnimatorRotate with
     * the other turn, so starting one cancels the other.
     */
    private fun rotateMarker(carMarker: Marker?, destination: LatLng) {
        if (carMarker != null) {

            val startPosition: LatLng = carMarker.getPosition()
            val endPosition: LatLng = LatLng(
                destination.latitude,
                destination.longitude
            )


            val interpolator: LatLngInterpolator = LatLngInterpolator.LinearFixed()

            if (valueAnimatorRotate != null) {
                valueAnimatorRotate!!.cancel()
            }


            val startRotation = carMarker.getRotation()


            valueAnimatorRotate = ValueAnimator.ofFloat(0f, 1f)
            valueAnimatorRotate?.setDuration(2000)
            valueAnimatorRotate?.setInterpolator(LinearInterpolator())
            valueAnimatorRotate?.addUpdateListener(ValueAnimator.AnimatorUpdateListener { animation ->
                try {
                    val fraction: Float = animation.animatedFraction

                    carMarker.setRotation(
                        computeRotation(fraction, startRotation, currentBearing)
                    )
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            })


            valueAnimatorRotate?.start()
        }
    }


    /**
     * Returns the angle at this fraction of the shorter turn from start to end. For example, start
     * 350 and end 10 give normalizeEnd -340 and normalizedEndAbs 20, with a positive direction. At
     * fraction 0.5 the result is (10 + 350 + 360) % 360 = 0, so the marker turns through north
     * rather than the long way round.
     */
    private fun computeRotation(fraction: Float, start: Float, end: Float): Float {
        val normalizeEnd = end - start
        // Adding 360 before the remainder folds a negative difference above -360 into the range 0
        // to 360.
        val normalizedEndAbs = (normalizeEnd + 360) % 360
        val direction = (if (normalizedEndAbs > 180) -1 else 1).toFloat()
        val rotation: Float
        if (direction > 0) {
            rotation = normalizedEndAbs
        } else {
            // Going the other way is shorter here: start 10 and end 350 give 340, which becomes
            // -20.
            rotation = normalizedEndAbs - 360
        }
        // Adding 360 keeps the sum positive, so for start angles between 0 and 360 the remainder
        // stays between 0 and 360.
        return (rotation * fraction + start + 360) % 360
    }
}
