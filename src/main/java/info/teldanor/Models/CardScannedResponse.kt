package info.teldanor.Models

/**
 * Reply to add_new_customercard.
 */
data class CardScannedResponse(
    val status: String,
    val message: String
)
