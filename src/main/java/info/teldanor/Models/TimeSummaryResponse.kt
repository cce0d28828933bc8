package info.teldanor.Models

/**
 * Reply to punching_timecard: one row a day.
 */
data class TimeSummaryResponse(
    val records: List<TimeSummaryResponseRecords>,
    val status: String,
    val message: String
)
