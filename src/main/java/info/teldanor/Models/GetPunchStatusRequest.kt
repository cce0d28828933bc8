package info.teldanor.Models

/**
 * Request for getlast_punch_status; no screen sends it, so it carries nothing.
 */
class GetPunchStatusRequest
