/*
 * Holds the values a login call sends, username, password, current, platform, version, reg_id and
 * company_name, with a getter and setter for each, and nests the reply types. LoginResponse
 * carries message, status, status_availability and a LoginRecord, which maps the driver's profile
 * and settings from JSON through SerializedName keys. The request fields carry no Gson
 * annotations, so if the object is turned into JSON, the field names as written become the keys.
 * LoginResponse and LoginRecord are non-static inner classes, so creating one in plain Java code
 * needs an enclosing instance.
 */
package info.teldanor.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginRequest {

    /**
     * No field has a default value; anything left unset stays null.
     */
    private String username;

    /**
     * The password is held as an ordinary String for as long as the object lives.
     */
    private String password;

    private String current;

    private String platform;

    private String version;

    private String reg_id;

    private String company_name;

    public String getUsername() {
        return username;
    }

    /**
     * Setters store whatever they receive, including null or empty strings, without any check.
     */
    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getCurrent() {
        return current;
    }

    public void setCurrent(String current) {
        this.current = current;
    }


    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getReg_id() {
        return reg_id;
    }

    public void setReg_id(String reg_id) {
        this.reg_id = reg_id;
    }

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    /**
     * Gson sets these public fields directly from the keys named in SerializedName. Renaming a
     * Java field therefore keeps the mapping working as long as the annotation value stays the
     * same.
     */
    public class LoginResponse {
        /**
         * Expose only has an effect when the Gson instance uses
         * excludeFieldsWithoutExposeAnnotation; otherwise every field is mapped anyway.
         */
        @SerializedName("message")
        @Expose
        public String message;
        @SerializedName("status")
        @Expose
        public String status;
        @SerializedName("status_availability")
        @Expose
        public String status_availability;

        @SerializedName("record")
        @Expose
        public LoginRecord record;

        public String getMessage() {
            return message;
        }

        public String getStatus() {
            return status;
        }

        public String getStatus_availability() {
            return status_availability;
        }

        /**
         * setRecord is the only setter in this class. The string fields are filled either by Gson
         * or by direct assignment, since they are public.
         */
        public void setRecord(LoginRecord record) {
            this.record = record;
        }

        public LoginRecord getRecord() {
            return record;
        }

        /**
         * Every value is a private String with a getter and no setter, so once Gson has filled the
         * record, its values cannot be changed through its methods.
         */
        public class LoginRecord {

            /**
             * A key missing from the JSON reply leaves its field null, so callers must handle null
             * from any getter.
             */
            @SerializedName("company_id")
            @Expose
            private String company_id;

            @SerializedName("session")
            @Expose
            private String session;


            @SerializedName("id")
            @Expose
            private String id;

            @SerializedName("first_name")
            @Expose
            private String first_name;

            @SerializedName("last_name")
            @Expose
            private String last_name;

            @SerializedName("cellular_phone")
            @Expose
            private String cellular_phone;

            @SerializedName("fleet_name")
            @Expose
            private String fleet_name;

            @SerializedName("driver_fleet_id")
            @Expose
            private String driver_fleet_id;

            @SerializedName("licenceno")
            @Expose
            private String licenceno;

            @SerializedName("taxilicience")
            @Expose
            private String taxilicience;

            /**
             * Values that look numeric, such as on_demand_radius and start_meter, are kept as
             * strings. Gson still fills a String field from a JSON number, turning 5 into "5", so
             * callers must parse the string to get a number back.
             */
            @SerializedName("on_demand_radius")
            @Expose
            private String on_demand_radius;

            @SerializedName("appbailoutrerequestradius")
            @Expose
            private String appbailoutrerequestradius;

            @SerializedName("appbailoutrerequestdispatchapp")
            @Expose
            private String appbailoutrerequestdispatchapp;

            @SerializedName("radiusunit")
            @Expose
            private String radiusunit;

            @SerializedName("currency_name")
            @Expose
            private String currency_name;

            @SerializedName("show_fare_driver")
            @Expose
            private String show_fare_driver;

            @SerializedName("image_url")
            @Expose
            private String image_url;

            @SerializedName("vechile_url")
            @Expose
            private String vechile_url;

            /**
             * date_format and time_format arrive as text; this class neither checks nor applies
             * them.
             */
            @SerializedName("date_format")
            @Expose
            private String date_format;

            @SerializedName("time_format")
            @Expose
            private String time_format;

            @SerializedName("job_time")
            @Expose
            private String job_time;

            @SerializedName("start_meter")
            @Expose
            private String start_meter;

            /**
             * Gson matches keys with case and spelling exactly, so the annotation value must stay
             * identical to the server's key even if the Java field is renamed.
             */
            @SerializedName("showCompanyNameToPassanger")
            @Expose
            private String showCompanyNameToPassanger;

            @SerializedName("prohibitReservation_before")
            @Expose
            private String prohibitReservation_before;

            @SerializedName("customer_flag")
            @Expose
            private String customer_flag;

            /**
             * Each getter returns the stored reference as it is.
             */
            public String getImage_url() {
                return image_url;
            }

            public String getVechile_url() {
                return vechile_url;
            }

            public String getSession() {
                return session;
            }

            public String getId() {
                return id;
            }

            public String getCompany_id() {
                return company_id;
            }

            public String getFirst_name() {
                return first_name;
            }

            public String getLast_name() {
                return last_name;
            }

            public String getCellular_phone() {
                return cellular_phone;
            }

            public String getFleet_name() {
                return fleet_name;
            }

            public String getDriver_fleet_id() {
                return driver_fleet_id;
            }

            public String getLicenceno() {
                return licenceno;
            }

            public String getTaxilicience() {
                return taxilicience;
            }

            public String getOn_demand_radius() {
                return on_demand_radius;
            }

            public String getRadiusunit() {
                return radiusunit;
            }

            public String getCurrency_name() {
                return currency_name;
            }

            public String getShow_fare_driver() {
                return show_fare_driver;
            }

            public String getDate_format() {
                return date_format;
            }

            public String getTime_format() {
                return time_format;
            }

            public String getJob_time() {
                return job_time;
            }

            public String getStart_meter() {
                return start_meter;
            }

            public String getShowCompanyNameToPassanger() {
                return showCompanyNameToPassanger;
            }

            public String getProhibitReservation_before() {
                return prohibitReservation_before;
            }

            public String getCustomer_flag() {
                return customer_flag;
            }
        }
    }
}
