/*
 * Holds one attachment entry as three strings: comment, image and lat_lng.
 */
package info.teldanor.Models.Request

data class Attachment(var comment: String,var image: String,var lat_lng: String)
