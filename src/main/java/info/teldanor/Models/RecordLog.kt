/*
 * One line item of a payroll log; every field is mutable, nullable and defaults to an empty
 * string.
 */
package info.teldanor.Models

data class RecordLog(
     var booking: String? = "",
     var description: String?="",
     var passenger_name: String? ="",
     var plate_number: String?="",
     var pu_date_time: String?="",
     var reservation_amount: String?="",
     var net_pay: String?="",
     var reservation_id: String?="",
     var vehicle_type_title: String?=""
)
