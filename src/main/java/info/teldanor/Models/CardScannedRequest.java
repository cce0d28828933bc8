/*
 * Bundles card and payment-gateway details with reservation, driver, customer, company and session
 * ids, so the whole set can be passed between Android components as a Parcelable. writeToParcel
 * emits eighteen strings in a fixed order, and CREATOR reads them back in exactly that order into
 * a fresh instance, so the two lists form one contract. The _square fields, conektaTokenId and
 * gateway_id sit beside the general card fields, and the caller decides which ones are filled.
 */
package info.teldanor.Models;

import android.os.Parcel;
import android.os.Parcelable;

public class CardScannedRequest implements Parcelable {
    /**
     * The platform finds this public static final field by the name CREATOR when rebuilding
     * instances, so it must keep that name and stay static.
     */
    public static final Creator<CardScannedRequest> CREATOR = new Creator<CardScannedRequest>() {
        @Override
        public CardScannedRequest createFromParcel(Parcel parcel) {
            // Uses the default constructor and assigns the private fields directly. This is
            // allowed because the anonymous class is nested inside CardScannedRequest.
            CardScannedRequest cardScannedRequest = new CardScannedRequest();
            // Each readString takes the next string written by writeToParcel, and a null written
            // there comes back as null here.
            cardScannedRequest.cvv_number = parcel.readString();
            cardScannedRequest.reservation_id = parcel.readString();
            cardScannedRequest.current = parcel.readString();
            cardScannedRequest.driver_id = parcel.readString();
            cardScannedRequest.card_number = parcel.readString();
            cardScannedRequest.customer_id = parcel.readString();
            cardScannedRequest.session = parcel.readString();
            cardScannedRequest.expiry_date = parcel.readString();
            cardScannedRequest.card_type = parcel.readString();
            cardScannedRequest.cc_name = parcel.readString();
            cardScannedRequest.company_id = parcel.readString();
            cardScannedRequest.conektaTokenId = parcel.readString();
            cardScannedRequest.gateway_id = parcel.readString();

            // These reads must stay at the same positions as the matching writes. For example, if
            // a new field were written after driver_id but read last, card_number would receive
            // its value and every later field would shift by one.
            cardScannedRequest.billing_postal_code_square = parcel.readString();
            cardScannedRequest.square_nounce = parcel.readString();
            cardScannedRequest.exp_date_square = parcel.readString();
            cardScannedRequest.last_4_square = parcel.readString();
            cardScannedRequest.card_brand_square = parcel.readString();
            return cardScannedRequest;
        }

        @Override
        public CardScannedRequest[] newArray(int size) {
            // Lets the platform build a correctly typed array when an array of these is read from
            // a parcel.
            return new CardScannedRequest[size];
        }
    };
    /**
     * Card data, including cvv_number and card_number, is held in plain strings and written into
     * any parcel this object is written to.
     */
    private String cvv_number;
    private String reservation_id;
    private String current;
    private String driver_id;
    private String card_number;
    private String customer_id;
    private String session;
    private String expiry_date;
    private String card_type;
    private String cc_name;
    private String company_id;
    // conekt token id
    private String conektaTokenId;
    /**
     * conektaTokenId and gateway_id are the twelfth and thirteenth of the eighteen parcelled
     * strings.
     */
    private String gateway_id;
    private String billing_postal_code_square;
    private String square_nounce;
    private String exp_date_square;
    private String last_4_square;
    private String card_brand_square;

    public String getConektaTokenId() {
        return conektaTokenId;
    }

    public void setConektaTokenId(String conektaTokenId) {
        this.conektaTokenId = conektaTokenId;
    }

    public String getCvv_number() {
        return cvv_number;
    }

    public void setCvv_number(String cvv_number) {
        this.cvv_number = cvv_number;
    }

    public String getReservation_id() {
        return reservation_id;
    }

    public void setReservation_id(String reservation_id) {
        this.reservation_id = reservation_id;
    }

    public String getCurrent() {
        return current;
    }

    public void setCurrent(String current) {
        this.current = current;
    }

    public String getDriver_id() {
        return driver_id;
    }

    public void setDriver_id(String driver_id) {
        this.driver_id = driver_id;
    }

    public String getCard_number() {
        return card_number;
    }

    public void setCard_number(String card_number) {
        this.card_number = card_number;
    }

    public String getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }

    public String getSession() {
        return session;
    }

    public void setSession(String session) {
        this.session = session;
    }

    public String getExpiry_date() {
        return expiry_date;
    }

    public void setExpiry_date(String expiry_date) {
        this.expiry_date = expiry_date;
    }

    public String getCard_type() {
        return card_type;
    }

    public void setCard_type(String card_type) {
        this.card_type = card_type;
    }

    public String getCc_name() {
        return cc_name;
    }

    public String getCompany_id() {
        return company_id;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }

    public void setCc_name(String cc_name) {
        this.cc_name = cc_name;
    }

    public String getGateway_id() {
        return gateway_id;
    }

    public void setGateway_id(String gateway_id) {
        this.gateway_id = gateway_id;
    }

    public String getBilling_postal_code_square() {
        return billing_postal_code_square;
    }

    public void setBilling_postal_code_square(String billing_postal_code_square) {
        this.billing_postal_code_square = billing_postal_code_square;
    }

    public String getSquare_nounce() {
        return square_nounce;
    }

    public void setSquare_nounce(String square_nounce) {
        this.square_nounce = square_nounce;
    }

    public String getExp_date_square() {
        return exp_date_square;
    }

    public void setExp_date_square(String exp_date_square) {
        this.exp_date_square = exp_date_square;
    }

    public String getLast_4_square() {
        return last_4_square;
    }

    public void setLast_4_square(String last_4_square) {
        this.last_4_square = last_4_square;
    }

    public String getCard_brand_square() {
        return card_brand_square;
    }

    public void setCard_brand_square(String card_brand_square) {
        this.card_brand_square = card_brand_square;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(cvv_number);
        parcel.writeString(reservation_id);
        parcel.writeString(current);
        parcel.writeString(driver_id);

        parcel.writeString(card_number);
        parcel.writeString(customer_id);
        parcel.writeString(session);
        parcel.writeString(expiry_date);
        parcel.writeString(card_type);
        parcel.writeString(cc_name);
        parcel.writeString(company_id);
        parcel.writeString(conektaTokenId);
        parcel.writeString(gateway_id);

        parcel.writeString(billing_postal_code_square);
        parcel.writeString(square_nounce);
        parcel.writeString(exp_date_square);
        parcel.writeString(last_4_square);
        parcel.writeString(card_brand_square);
    }
}
