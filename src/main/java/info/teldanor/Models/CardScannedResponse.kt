package info.teldanor.Models

/**
 * Reply to add_new_customercard; nothing reads it.
 */
class CardScannedResponse
