/*
 * Holds a location request as mutable strings, each defaulting to empty so callers can fill fields
 * one at a time.
 */
package info.teldanor.Models

data class SecuredLocationRequest(
    var company_id: String ="",
    var current: String ="",
    var driver_id: String ="",
    var fleet_id: String = "",
    var latitude: String ="",
    var logitude: String ="",
    var reservation_id: String ="",
    var segment_id: String ="",
    var session: String =""
)
