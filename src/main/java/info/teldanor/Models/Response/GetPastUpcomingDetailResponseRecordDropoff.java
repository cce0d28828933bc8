package info.teldanor.Models.Response;

/**
 * Drop-off of a job detail record; the same fields as the pickup.
 */
public class GetPastUpcomingDetailResponseRecordDropoff extends GetPastUpcomingDetailResponseRecordPickup {
}
