package info.teldanor.Models.Response

/**
 * Reply to get_driver_app_settings; nothing reads it.
 */
class GetDriverSettingResponse
