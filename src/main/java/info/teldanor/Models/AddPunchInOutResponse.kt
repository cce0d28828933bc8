package info.teldanor.Models

/**
 * Reply to add_punch_details; nothing reads it.
 */
class AddPunchInOutResponse
