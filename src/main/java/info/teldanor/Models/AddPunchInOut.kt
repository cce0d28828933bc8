package info.teldanor.Models

/**
 * Request for add_punch_details; no screen sends it, so it carries nothing.
 */
class AddPunchInOut
