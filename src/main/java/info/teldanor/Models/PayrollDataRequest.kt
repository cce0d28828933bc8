/*
 * Payroll query parameters; every field defaults to empty text or page 0, so callers set only what
 * they need.
 */
package info.teldanor.Models

data class PayrollDataRequest(

     var company_id: String = "",
     var current: String = "",
     var date_type: String = "",
     var driver_id: String = "",
     var from_date: String = "",
     var from: String = "",
     var to: String = "",
     var from_time: String = "",
     var page: Int = 0,
     var session: String = ""
)
