/*
 * Wraps payroll records together with status and total_rows strings, all non-null.
 */
package info.teldanor.Models

import java.util.ArrayList

data class PayrollResponsePOJO(
    val record: ArrayList<PayrollRecord>,
    val status: String,
    val total_rows: String
)
