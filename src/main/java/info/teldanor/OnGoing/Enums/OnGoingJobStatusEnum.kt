/*
 * Names the states a service can be in, each with a readable label, and turns a label back into a
 * constant through a lowercase lookup table. The table is filled once, in the companion's init
 * block, from all fourteen constants. getValueOf only reads that table.
 */
package info.teldanor.OnGoing.Enums

enum class OnGoingJobStatusEnum(val statusType: String) {
    enroute("En Route"),
    onLocation("On location"),
    circling("Circling"),
    customerInCar("Customer in car"),
    dropOff("Service Done"),
    complete("Complete"),
    noShow("No Show"),
    unassign("Unassigned"),
    done("done"),
    pending("Pending"),
    dsp("Dispatched"),
    bailout("bail out"),
    cancelled("cancelled"),
    assigned("Assigned");



    companion object {
        /**
         * Keys are the lowercased statusType of each constant, e.g. "service done" maps to dropOff
         * and "on location" to onLocation; no two constants share a key.
         */
        var typeMapping = HashMap<String, OnGoingJobStatusEnum>()

        init {
            typeMapping[enroute.statusType.lowercase()] = enroute
            typeMapping[onLocation.statusType.lowercase()] = onLocation
            typeMapping[circling.statusType.lowercase()] = circling
            typeMapping[customerInCar.statusType.lowercase()] = customerInCar
            typeMapping[dropOff.statusType.lowercase()] = dropOff
            typeMapping[noShow.statusType.lowercase()] = noShow
            typeMapping[unassign.statusType.lowercase()] = unassign
            typeMapping[done.statusType.lowercase()] = done
            typeMapping[dsp.statusType.lowercase()] = dsp
            typeMapping[bailout.statusType.lowercase()] = bailout
            typeMapping[cancelled.statusType.lowercase()] = cancelled
            typeMapping[assigned.statusType.lowercase()] = assigned
            typeMapping[complete.statusType.lowercase()] = complete
            typeMapping[pending.statusType.lowercase()] = pending
        }

        /**
         * The argument is looked up exactly as given, without lowercasing, so "En Route" returns
         * null while "en route" returns enroute. A null or unknown label also gives null.
         */
        fun getValueOf(value: String?): OnGoingJobStatusEnum? {

            return typeMapping[value]
        }
    }
}
