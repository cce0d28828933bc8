/*
 * Response pairing a status with a flat string-to-string record map.
 */
package info.teldanor.Models

data class GetChauffeurPayrollDataReq(
    val record: Map<String, String>,
    val status: String
)
