package info.teldanor.Models

/**
 * Request for punching_timecard between from_date and to_date.
 */
data class TimeSummaryRequest(
    var driver_id: String = "",
    var company_id: String = "",
    var session: String = "",
    var current: String = "",
    var from_date: String = "",
    var to_date: String = ""
)
