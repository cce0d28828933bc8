/*
 * Request body pairing an optional attachments list with string identifiers for company, driver,
 * fleet, reservation, segment and session.
 */
package info.teldanor.Models.Request

data class DriverAttachmentsRequestPojo(
    var attachments: List<Attachment>? = null,
    var company_id: String = "",
    var current: String = "",
    var driver_id: String = "",
    var fleet_id: String = "",
    var reservation_id: String = "",
    var segment_id: String = "",
    var session: String = ""
)
