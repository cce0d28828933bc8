package info.teldanor.Models

/**
 * Reply to get_job_detail: the status and the service's details.
 */
data class ServiceDetailsReqPojo(
    val record: DetailsInfo,
    val status: String
)
