/*
 * Upload result holding attachment strings, a message and a status.
 */
package info.teldanor.Models.Request

data class UploadedFiles(
    val attachments: ArrayList<String>,
    val message: String,
    val status: String
)
