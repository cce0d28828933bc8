/*
 * Lists the actions offered for an ongoing service, each constant carrying a readable label in
 * statusType.
 */
package info.teldanor.OnGoing.Enums

enum class OnGoingJobGridVieEnum(val statusType: String) {
    change_status("Service Status"),
    navigate("Navigate"),
    bail_out("Bail Out"),
    trip_detail("Service Details"),
    attachments("Attachments"),
    finish_job("Complete Service"),

}
