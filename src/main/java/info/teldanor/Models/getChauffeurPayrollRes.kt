package info.teldanor.Models

/**
 * Request for one reservation's pay breakdown (get_chauffeur_payroll_res).
 */
data class getChauffeurPayrollRes(
    var res_id: String = "",
    var driver_id: String = "",
    var company_id: String = "",
    var session: String = ""
)
