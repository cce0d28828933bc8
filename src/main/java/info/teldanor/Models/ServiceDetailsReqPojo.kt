package info.teldanor.Models

/**
 * Reply to get_job_detail: the status, the service's details and, when geolocation is "1", its geofence settings.
 */
data class ServiceDetailsReqPojo(
    val record: DetailsInfo,
    val status: String,
    val geolocation: String? = null,
    val geolocationsetting: Map<String, String>? = null
)
