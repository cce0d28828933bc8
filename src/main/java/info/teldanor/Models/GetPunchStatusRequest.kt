package info.teldanor.Models

/**
 * Request for getlast_punch_status.
 */
data class GetPunchStatusRequest(
    var driver_id: String = "",
    var company_id: String = "",
    var session: String = "",
    var current: String = ""
)
