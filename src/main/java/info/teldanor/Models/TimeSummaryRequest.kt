package info.teldanor.Models

/**
 * Request for punching_timecard; no screen sends it, so it carries nothing.
 */
class TimeSummaryRequest
