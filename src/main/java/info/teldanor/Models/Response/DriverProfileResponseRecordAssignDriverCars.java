/*
 * Holds one entry of a driver profile's assigned-car list as three text values with plain
 * accessors. It is not Parcelable and does no validation, and any field is null until its setter
 * runs.
 */
package info.teldanor.Models.Response;

public class DriverProfileResponseRecordAssignDriverCars {

    private String description;
    private String fleet_id;
    private String plate_number;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getFleet_id() {
        return fleet_id;
    }

    public void setFleet_id(String fleet_id) {
        this.fleet_id = fleet_id;
    }

    public String getPlate_number() {
        return plate_number;
    }

    public void setPlate_number(String plate_number) {
        this.plate_number = plate_number;
    }
}
