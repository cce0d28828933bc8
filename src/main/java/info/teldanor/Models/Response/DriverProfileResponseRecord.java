/*
 * Holds one driver's profile as a flat set of text values plus a list of assigned cars, with a
 * plain getter and setter for each field and no other logic. Every scalar value is kept as a
 * String, including driver_allowed, driver_vaccinated, license_expiry and the identifiers, so any
 * parsing or comparison is left to the caller. Nothing here validates, defaults or copies data:
 * each field stays null until its setter is called, and the car list is stored and returned by
 * reference.
 */
package info.teldanor.Models.Response;

import java.util.List;

/**
 * Implements no interface, so unlike the fare and bid models in this package it is neither
 * Parcelable nor Serializable. Passing it between Android components needs another form of
 * transfer.
 */
public class DriverProfileResponseRecord {

    /**
     * Declared first, but its accessors sit at the end of the class. Like every other scalar here
     * it is a raw String rather than a boolean, so any check on it must compare text.
     */
    private String driver_vaccinated;
    private String image;
    private String driver_allowed;
    private String company_id;
    private String driver_fleet_id;
    private String last_name;
    /**
     * Kept as unparsed text and no date format is enforced here, so comparing or checking expiry
     * values needs the caller to parse them.
     */
    private String license_expiry;
    private String version;
    private String assign_driver_to_car;
    private String dlc_image;
    private String vrg_image;
    private String vir_image;
    private String vis_image;
    private String ssc_image;
    private String car_image;
    private String cellular_phone;
    private String id;
    /**
     * Each entry in assign_driver_cars also carries its own plate number. The two are separate
     * fields, and nothing in this class keeps them consistent.
     */
    private String plate_number;
    private String driver_license;
    private String first_name;
    private String email;
    /**
     * Null until set. setAssign_driver_cars keeps the caller's list object and
     * getAssign_driver_cars hands back that same object, so changes made through either reference
     * show up in this record.
     */
    private List<DriverProfileResponseRecordAssignDriverCars> assign_driver_cars;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getDriver_allowed() {
        return driver_allowed;
    }

    public void setDriver_allowed(String driver_allowed) {
        this.driver_allowed = driver_allowed;
    }

    public String getCompany_id() {
        return company_id;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }

    public String getDriver_fleet_id() {
        return driver_fleet_id;
    }

    public void setDriver_fleet_id(String driver_fleet_id) {
        this.driver_fleet_id = driver_fleet_id;
    }

    public String getLast_name() {
        return last_name;
    }

    public void setLast_name(String last_name) {
        this.last_name = last_name;
    }

    public String getLicense_expiry() {
        return license_expiry;
    }

    public void setLicense_expiry(String license_expiry) {
        this.license_expiry = license_expiry;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getAssign_driver_to_car() {
        return assign_driver_to_car;
    }

    public void setAssign_driver_to_car(String assign_driver_to_car) {
        this.assign_driver_to_car = assign_driver_to_car;
    }

    public String getDlc_image() {
        return dlc_image;
    }

    public void setDlc_image(String dlc_image) {
        this.dlc_image = dlc_image;
    }

    public String getVrg_image() {
        return vrg_image;
    }

    public void setVrg_image(String vrg_image) {
        this.vrg_image = vrg_image;
    }

    public String getVir_image() {
        return vir_image;
    }

    public void setVir_image(String vir_image) {
        this.vir_image = vir_image;
    }

    public String getVis_image() {
        return vis_image;
    }

    public void setVis_image(String vis_image) {
        this.vis_image = vis_image;
    }

    public String getSsc_image() {
        return ssc_image;
    }

    public void setSsc_image(String ssc_image) {
        this.ssc_image = ssc_image;
    }

    public String getCar_image() {
        return car_image;
    }

    public void setCar_image(String car_image) {
        this.car_image = car_image;
    }

    public String getCellular_phone() {
        return cellular_phone;
    }

    public void setCellular_phone(String cellular_phone) {
        this.cellular_phone = cellular_phone;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPlate_number() {
        return plate_number;
    }

    public void setPlate_number(String plate_number) {
        this.plate_number = plate_number;
    }

    public String getDriver_license() {
        return driver_license;
    }

    public void setDriver_license(String driver_license) {
        this.driver_license = driver_license;
    }

    public String getFirst_name() {
        return first_name;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public List<DriverProfileResponseRecordAssignDriverCars> getAssign_driver_cars() {
        return assign_driver_cars;
    }

    public void setAssign_driver_cars(List<DriverProfileResponseRecordAssignDriverCars> assign_driver_cars) {
        this.assign_driver_cars = assign_driver_cars;
    }

    public String getDriver_vaccinated() {
        return driver_vaccinated;
    }

    public void setDriver_vaccinated(String driver_vaccinated) {
        this.driver_vaccinated = driver_vaccinated;
    }
}
