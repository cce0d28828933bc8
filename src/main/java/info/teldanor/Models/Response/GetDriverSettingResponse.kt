package info.teldanor.Models.Response

/**
 * Reply to get_driver_app_settings.
 */
data class GetDriverSettingResponse(
    val data: GetDriverSettingResponseData,
    val status: String,
    val message: String
)
