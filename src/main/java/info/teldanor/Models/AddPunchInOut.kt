package info.teldanor.Models

/**
 * Request for add_punch_details: punch_type "in" or "out" with its comments.
 */
data class AddPunchInOut(
    var driver_id: String = "",
    var company_id: String = "",
    var session: String = "",
    var current: String = "",
    var punch_type: String = "",
    var comments: String = ""
)
