package info.teldanor.Models

/**
 * One row of the service list: segment_date is yyyy-MM-dd and segment_time HH:mm:ss.
 */
data class ServiceInfos(
    val reservation_id: String,
    val segment_id: String,
    val driver_accept_reject: String,
    val segment_date: String,
    val segment_time: String,
    val fulladdress: String,
    val conf_id: String,
    val sequenceno: String,
    val structuretype: String
)
