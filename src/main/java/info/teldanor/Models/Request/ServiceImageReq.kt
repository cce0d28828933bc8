/*
 * Request body with attachment strings plus reservation, segment, session and company identifiers;
 * only driver_id and attachments may be null.
 */
package info.teldanor.Models.Request

class ServiceImageReq(
    var driver_id: String? =null,
    var reservation_id: String = "",
    var primary_car: String = "",
    var segment_id: String = "",
    var session: String = "",
    var company_id: String = "",
    var attachments: ArrayList<String>? = null,
    var current: String = ""
)
