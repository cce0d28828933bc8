/*
 * Holds a reply's status string and the list of StopArray records it carries.
 */
package info.teldanor.Models.Response

import info.teldanor.Models.StopArray

data class GetAddDriverStopData(
    val record: List<StopArray>,
    val status: String,
)
