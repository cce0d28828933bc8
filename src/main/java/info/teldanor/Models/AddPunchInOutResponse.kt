package info.teldanor.Models

/**
 * Reply to add_punch_details.
 */
data class AddPunchInOutResponse(
    val status: String,
    val message: String
)
