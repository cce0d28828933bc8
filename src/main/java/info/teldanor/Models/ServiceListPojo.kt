package info.teldanor.Models

import java.util.ArrayList

/**
 * One page of the future or past service list; total_rows is the full count, as text.
 */
data class ServiceListPojo(
    val record: ArrayList<ServiceInfos>,
    val status: String,
    val total_rows: String,
    val message: String?
)
