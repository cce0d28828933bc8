/*
 * Pairs an optional bitmap with its comment, base64 and lat_lng strings.
 */
package info.teldanor.Models.Request

import android.graphics.Bitmap

class ServiceImagesPojo(var bitmap: Bitmap? = null,var comment :String = "", var base64: String ="",var lat_lng: String = ""){

}
