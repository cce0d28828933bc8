/*
 * Carries the identifiers and session for requesting one payroll log.
 */
package info.teldanor.Models

data class PayrollLogIDDataRequest(
    var pay_log_id: String="",
    var driver_id: String="",
    var company_id: String="",
    var session: String=""
)
