/*
 * Holds a set of String values behind plain getters and setters, and makes them Java-serializable.
 * No method computes, validates or converts anything, so each getter returns exactly what was last
 * set, or null if nothing was set.
 */
package info.teldanor.Models.Response;

import java.io.Serializable;

/**
 * Java serialization writes every non-transient field by name. Renaming a field therefore drops
 * its value when reading data written before the rename, and the getters and setters play no part
 * in that process.
 */
public class GetDriverSettingResponseData implements Serializable {

	/**
	 * Fixed explicitly so that adding fields keeps older serialized forms readable, with the new
	 * fields reading as null. Changing this number makes those older forms fail to deserialize
	 * with InvalidClassException.
	 */
	private static final long serialVersionUID = 3153864074628616087L;

	/**
	 * Every field is a String with no initializer. Nothing here reads, trims or checks the text it
	 * holds, so empty and null values pass through untouched.
	 */
	private String driver_app_animal_acknowledgement;
	private String driver_app_safty_first;
	private String company_logo;
	private String driverName;
	private String spotholderid;
	private String profileImage;
	private String thumb_profileImage;
	private String support_number;
	private String driver_app_insurance_overview;
	private String driver_app_terms;
	private String driver_app_addendum;
	private String driver_app_privacy;

	public String getDriverName() {
		return driverName;
	}

	public void setDriverName(String driverName) {
		this.driverName = driverName;
	}

	public String getSpotholderid() {
		return spotholderid;
	}

	public void setSpotholderid(String spotholderid) {
		this.spotholderid = spotholderid;
	}

	public String getProfileImage() {
		return profileImage;
	}

	public void setProfileImage(String profileImage) {
		this.profileImage = profileImage;
	}

	public String getThumb_profileImage() {
		return thumb_profileImage;
	}

	public void setThumb_profileImage(String thumb_profileImage) {
		this.thumb_profileImage = thumb_profileImage;
	}

	public String getSupport_number() {
		return support_number;
	}

	public void setSupport_number(String support_number) {
		this.support_number = support_number;
	}

	public String getDriver_app_animal_acknowledgement() {
		return driver_app_animal_acknowledgement;
	}

	public void setDriver_app_animal_acknowledgement(
			String driver_app_animal_acknowledgement) {
		this.driver_app_animal_acknowledgement = driver_app_animal_acknowledgement;
	}

	public String getDriver_app_safty_first() {
		return driver_app_safty_first;
	}

	public void setDriver_app_safty_first(String driver_app_safty_first) {
		this.driver_app_safty_first = driver_app_safty_first;
	}

	public String getCompany_logo() {
		return company_logo;
	}

	public void setCompany_logo(String company_logo) {
		this.company_logo = company_logo;
	}


    public String getDriver_app_insurance_overview() {
        return driver_app_insurance_overview;
    }

    public void setDriver_app_insurance_overview(String driver_app_insurance_overview) {
        this.driver_app_insurance_overview = driver_app_insurance_overview;
    }

    public String getDriver_app_terms() {
        return driver_app_terms;
    }

    public void setDriver_app_terms(String driver_app_terms) {
        this.driver_app_terms = driver_app_terms;
    }

    public String getDriver_app_addendum() {
        return driver_app_addendum;
    }

    public void setDriver_app_addendum(String driver_app_addendum) {
        this.driver_app_addendum = driver_app_addendum;
    }

    public String getDriver_app_privacy() {
        return driver_app_privacy;
    }

    public void setDriver_app_privacy(String driver_app_privacy) {
        this.driver_app_privacy = driver_app_privacy;
    }
}
