/*
 * Holds one phase's address as plain strings. ActivityOngoingJob's completeService rebuilds it
 * with Gson from the stored phaseNObj JSON, so a field fills only when that JSON has a key of the
 * same name, and any key it lacks leaves the field null.
 */
package info.teldanor.Models.Request;

/**
 * Address of one phase of a service (start, pickup, drop-off), as saved under phaseNObj.
 */
public class GetAddPhaseDataRequestPhaseData {

    /**
     * The coordinates are strings, not numbers, so they go out as the same text the stored JSON
     * held.
     */
    private String latitude;
    private String longitude;
    private String address;
    private String city;
    private String state;
    /**
     * This is the short form kept beside the full state name; countryshort pairs with country in
     * the same way.
     */
    private String stateshort;
    private String postal_code;
    private String country;
    private String countryshort;

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getStateshort() {
        return stateshort;
    }

    public void setStateshort(String stateshort) {
        this.stateshort = stateshort;
    }

    public String getPostal_code() {
        return postal_code;
    }

    public void setPostal_code(String postal_code) {
        this.postal_code = postal_code;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCountryshort() {
        return countryshort;
    }

    public void setCountryshort(String countryshort) {
        this.countryshort = countryshort;
    }
}
