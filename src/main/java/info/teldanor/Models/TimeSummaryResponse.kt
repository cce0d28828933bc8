package info.teldanor.Models

/**
 * Reply to punching_timecard; nothing reads it.
 */
class TimeSummaryResponse
