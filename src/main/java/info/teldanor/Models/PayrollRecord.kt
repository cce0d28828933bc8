/*
 * One payroll entry whose text fields default to empty strings but still accept null.
 */
package info.teldanor.Models

import java.util.ArrayList

data class PayrollRecord(
    val driver_name: String?="",
    val driver_pay_date: String?="",
    val pay_from: String?="",
    val pay_to: String?="",
    val paylog_status: String?="",
    val reservation_amount: String?="",
    val net_pay: String?="",
    val pay_log_id: String?="",
    val user_name: String?="",
    var payrollLogsData: ArrayList<RecordLog>? = null

)
