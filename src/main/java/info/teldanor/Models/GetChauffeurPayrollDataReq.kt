package info.teldanor.Models

import java.util.Map

/**
 * Uses java.util.Map rather than Kotlin's Map, with string keys and values.
 */
data class GetChauffeurPayrollDataReq(
    val record: Map<String, String>,
    val status: String
)
