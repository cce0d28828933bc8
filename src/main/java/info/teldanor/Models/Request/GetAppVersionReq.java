/*
 * Holds three strings, app_type, company_id and current, behind plain getters and setters that
 * store and return each value unchanged; every field is null until its setter is called.
 */
package info.teldanor.Models.Request;

public class GetAppVersionReq {

    private String app_type;
    private String company_id;
    private String current;

    public String getApp_type() {
        return app_type;
    }

    public void setApp_type(String app_type) {
        this.app_type = app_type;
    }

    public String getCompany_id() {
        return company_id;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }

    public String getCurrent() {
        return current;
    }

    public void setCurrent(String current) {
        this.current = current;
    }
}
