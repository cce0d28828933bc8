/*
 * One holder shared by ten RetroWrapper methods, from getDriverDefaultFleetResp to
 * getBiddingFilterData, with each caller setting the fields it needs. Gson names the keys after
 * the fields and omits null ones, so two requests built from this class can carry quite different
 * key sets.
 */
package info.teldanor.Models;

/**
 * Request for the feed, profile, document, default-car and forgot-password calls. Unset fields
 * stay null and are not sent; page is always sent.
 */
public class DriverRequest {

    private String current;
    private String company_name;
    /**
     * username and company_name are sent exactly as given, with no trimming or case change here.
     */
    private String username;
    private String driver_id;
    private String company_id;
    private String session;
    private String status;
    /**
     * A primitive int can never be null or left out, so a request that never calls setPage sends
     * "page":0.
     */
    private int page;
    /**
     * feed_id, is_read and is_delete are Strings, so flag values go as quoted text and are absent
     * when unset.
     */
    private String feed_id;
    private String is_read;
    private String is_delete;
    private String profile_image;
    private String car_image;
    /**
     * imagetype and imagedata are plain Strings inside the same JSON that encrypt turns into one
     * data string, so a large image makes the whole encrypted request grow with it.
     */
    private String imagetype;
    private String imagedata;
    /**
     * driver_fleet_id and driver_fleet_name are set independently, so setting one does not fill
     * the other.
     */
    private String driver_fleet_id;
    private String driver_fleet_name;

    public String getCurrent() {
        return current;
    }

    public void setCurrent(String current) {
        this.current = current;
    }

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getDriver_id() {
        return driver_id;
    }

    public void setDriver_id(String driver_id) {
        this.driver_id = driver_id;
    }

    public String getCompany_id() {
        return company_id;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }

    public String getSession() {
        return session;
    }

    public void setSession(String session) {
        this.session = session;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public String getFeed_id() {
        return feed_id;
    }

    public void setFeed_id(String feed_id) {
        this.feed_id = feed_id;
    }

    public String getIs_read() {
        return is_read;
    }

    public void setIs_read(String is_read) {
        this.is_read = is_read;
    }

    public String getIs_delete() {
        return is_delete;
    }

    public void setIs_delete(String is_delete) {
        this.is_delete = is_delete;
    }

    public String getProfile_image() {
        return profile_image;
    }

    public void setProfile_image(String profile_image) {
        this.profile_image = profile_image;
    }

    public String getCar_image() {
        return car_image;
    }

    public void setCar_image(String car_image) {
        this.car_image = car_image;
    }

    public String getImagetype() {
        return imagetype;
    }

    public void setImagetype(String imagetype) {
        this.imagetype = imagetype;
    }

    public String getImagedata() {
        return imagedata;
    }

    public void setImagedata(String imagedata) {
        this.imagedata = imagedata;
    }

    public String getDriver_fleet_id() {
        return driver_fleet_id;
    }

    public void setDriver_fleet_id(String driver_fleet_id) {
        this.driver_fleet_id = driver_fleet_id;
    }

    public String getDriver_fleet_name() {
        return driver_fleet_name;
    }

    public void setDriver_fleet_name(String driver_fleet_name) {
        this.driver_fleet_name = driver_fleet_name;
    }
}
