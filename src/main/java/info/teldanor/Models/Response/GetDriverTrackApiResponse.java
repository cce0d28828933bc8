/*
 * Holds the driver-status values returned for tracking a driver, each as a plain String with a
 * getter and setter and no logic between them. Nothing in the class validates, converts or
 * defaults a value. Every field stays null until its setter is called, and each getter returns
 * exactly what was last set. Counts, flags and the ETA in seconds are all kept as text, so callers
 * must parse them and handle null or non-numeric content themselves. Unlike the neighbouring
 * response models, the class does not implement Parcelable, so it cannot be written into a Parcel
 * the way they are.
 */
package info.teldanor.Models.Response;

public class GetDriverTrackApiResponse {

    /**
     * Separate from the status field further down; the two are independent strings, and setting
     * one never changes the other.
     */
    private String serviceStatus;

    public String getServiceStatus() {
        return serviceStatus;
    }

    public void setServiceStatus(String serviceStatus) {
        this.serviceStatus = serviceStatus;
    }

    private String nextSpotholder;

    public String getNextSpotholder() {
        return nextSpotholder;
    }

    public void setNextSpotholder(String nextSpotholder) {
        this.nextSpotholder = nextSpotholder;
    }

    /**
     * checked_job_status, job_status_shortcode and job_status are three unrelated strings here;
     * the class keeps no link between them, so a caller that updates one must update the others
     * itself.
     */
    private String checked_job_status;

    public String getChecked_job_status() {
        return checked_job_status;
    }

    public void setChecked_job_status(String checked_job_status) {
        this.checked_job_status = checked_job_status;
    }

    private String driver_type;
    private String next_reservation_of_driver;

    public String getNext_reservation_of_driver() {
        return next_reservation_of_driver;
    }

    public void setNext_reservation_of_driver(String next_reservation_of_driver) {
        this.next_reservation_of_driver = next_reservation_of_driver;
    }

    public String getDriver_type() {
        return driver_type;
    }

    public void setDriver_type(String driver_type) {
        this.driver_type = driver_type;
    }

    private String appbailoutrerequestdispatchapp;

    public String getAppbailoutrerequestdispatchapp() {
        return appbailoutrerequestdispatchapp;
    }

    public void setAppbailoutrerequestdispatchapp(String appbailoutrerequestdispatchapp) {
        this.appbailoutrerequestdispatchapp = appbailoutrerequestdispatchapp;
    }

    private String appbailoutrerequestradius;

    public String getAppbailoutrerequestradius() {
        return appbailoutrerequestradius;
    }

    public void setAppbailoutrerequestradius(String appbailoutrerequestradius) {
        this.appbailoutrerequestradius = appbailoutrerequestradius;
    }


    /**
     * A count held as text. For example, a value of "3" must be parsed by the caller to get the
     * number 3, and a null or empty value gives no count at all.
     */
    private String bailoutdrivercount;

    public String getBailoutdrivercount() {
        return bailoutdrivercount;
    }

    public void setBailoutdrivercount(String bailoutdrivercount) {
        this.bailoutdrivercount = bailoutdrivercount;
    }


    private String job_status_shortcode;

    public String getJob_status_shortcode() {
        return job_status_shortcode;
    }

    public void setJob_status_shortcode(String job_status_shortcode) {
        this.job_status_shortcode = job_status_shortcode;
    }


    private String job_status;

    public String getJob_status() {
        return job_status;
    }

    public void setJob_status(String job_status) {
        this.job_status = job_status;
    }


    /**
     * Like bailoutdrivercount, bidjobcount and futurejobcount, this count is stored as a String
     * and is never parsed or range-checked here.
     */
    private String driver_feeds_count;

    public String getDriver_feeds_count() {
        return driver_feeds_count;
    }

    public void setDriver_feeds_count(String driver_feeds_count) {
        this.driver_feeds_count = driver_feeds_count;
    }

    private String bidjobcount;

    public String getBidjobcount() {
        return bidjobcount;
    }

    public void setBidjobcount(String bidjobcount) {
        this.bidjobcount = bidjobcount;
    }

    private String status_availability;

    public String getStatus_availability() {
        return status_availability;
    }

    public void setStatus_availability(String status_availability) {
        this.status_availability = status_availability;
    }

    /**
     * Yes/no style values such as this one and isjobavailable are held as strings and never
     * compared here, so whatever convention the sender uses passes through unchanged.
     */
    private String driver_allow_bid_jobs;

    public String getDriver_allow_bid_jobs() {
        return driver_allow_bid_jobs;
    }

    public void setDriver_allow_bid_jobs(String driver_allow_bid_jobs) {
        this.driver_allow_bid_jobs = driver_allow_bid_jobs;
    }

    private String isjobavailable;

    public String getIsjobavailable() {
        return isjobavailable;
    }

    public void setIsjobavailable(String isjobavailable) {
        this.isjobavailable = isjobavailable;
    }

    private String appdriverdutyhour;

    public String getAppdriverdutyhour() {
        return appdriverdutyhour;
    }

    public void setAppdriverdutyhour(String appdriverdutyhour) {
        this.appdriverdutyhour = appdriverdutyhour;
    }


    private String futurejobcount;

    public String getFuturejobcount() {
        return futurejobcount;
    }

    public void setFuturejobcount(String futurejobcount) {
        this.futurejobcount = futurejobcount;
    }

    private String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Seconds held as text. A caller wanting minutes must parse first: for example, "150" parses
     * to 150, and 150 / 60 in integer division gives 2.
     */
    private String eta_time_seconds;

    public String getEta_time_seconds() {
        return eta_time_seconds;
    }

    public void setEta_time_seconds(String eta_time_seconds) {
        this.eta_time_seconds = eta_time_seconds;
    }

    /**
     * Stored and returned exactly as given, with no checking or transformation.
     */
    private String g_api_key;

    public String getG_api_key() {
        return g_api_key;
    }

    public void setG_api_key(String g_api_key) {
        this.g_api_key = g_api_key;
    }

    /**
     * First of five show_ fields. Each is an independent string that the class never combines with
     * the others, so a caller decides what to display from each value separately.
     */
    private String show_rider_pay;

    public String getShow_rider_pay() {
        return show_rider_pay;
    }

    public void setShow_rider_pay(String show_rider_pay) {
        this.show_rider_pay = show_rider_pay;
    }


    private String show_passenger_no;

    public String getShow_passenger_no() {
        return show_passenger_no;
    }

    public void setShow_passenger_no(String show_passenger_no) {
        this.show_passenger_no = show_passenger_no;
    }

    private String show_dropofftime;

    public String getShow_dropofftime() {
        return show_dropofftime;
    }

    public void setShow_dropofftime(String show_dropofftime) {
        this.show_dropofftime = show_dropofftime;
    }

    private String show_company_name;

    public String getShow_company_name() {
        return show_company_name;
    }

    public void setShow_company_name(String show_company_name) {
        this.show_company_name = show_company_name;
    }

    private String show_service_type;

    public String getShow_service_type() {
        return show_service_type;
    }

    public void setShow_service_type(String show_service_type) {
        this.show_service_type = show_service_type;
    }
}
