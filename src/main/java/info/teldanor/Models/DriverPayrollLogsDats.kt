/*
 * Payroll log response holding records, status text and total row count.
 */
package info.teldanor.Models

import java.util.ArrayList

data class DriverPayrollLogsDats(
    val record: ArrayList<RecordLog>,
    val status: String,
    val total_rows: String
)
