/*
 * Holds the string fields of a reservation payment reply and lets the object be passed between
 * Android components as a Parcelable. Most getters return the stored value as it is, including
 * null. Three of them, for the gateway id, the square application id and the public key, turn null
 * into an empty string. writeToParcel and the CREATOR work as a pair: CREATOR reads the twelve
 * fields back in exactly the order writeToParcel wrote them.
 */
package info.teldanor.Models.Response;

import android.os.Parcel;
import android.os.Parcelable;

public class GetReservationPaymentResponse implements Parcelable {
    private String allow_car_payment;
    private String message;
    private String totalfare;
    private String currency_symbol;
    private String payment_method;
    private String gateway_id;
    private String squareapplicationid;
    private String status;
    private String cardInfo;
    private String customer_converted_grand_total;
    private String customer_converted_currency;

    /**
     * Declared apart from the other fields, but parcelled tenth, between cardInfo and the
     * converted grand total, so its place in the parcel does not follow declaration order.
     */
    private String conektaPublicKey;


    public String getAllow_car_payment() {
        return allow_car_payment;
    }

    public void setAllow_car_payment(String allow_car_payment) {
        this.allow_car_payment = allow_car_payment;
    }


    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getTotalfare() {
        return totalfare;
    }

    public void setTotalfare(String totalfare) {
        this.totalfare = totalfare;
    }

    public String getCurrency_symbol() {
        return currency_symbol;
    }

    public void setCurrency_symbol(String currency_symbol) {
        this.currency_symbol = currency_symbol;
    }

    public String getPayment_method() {
        return payment_method;
    }

    public void setPayment_method(String payment_method) {
        this.payment_method = payment_method;
    }

    public String getGateway_id() {
        // An unset gateway id comes back as an empty string rather than null, so callers can call
        // string methods on it directly; getMessage, getStatus and the other plain getters can
        // still return null.
        return gateway_id == null ? "" : gateway_id;
    }

    public void setGateway_id(String gateway_id) {
        this.gateway_id = gateway_id;
    }

    public String getSquareapplicationid() {
        return squareapplicationid == null ? "" : squareapplicationid;
    }

    public void setSquareapplicationid(String squareapplicationid) {
        this.squareapplicationid = squareapplicationid;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCardInfo() {
        return cardInfo;
    }

    public void setCardInfo(String cardInfo) {
        this.cardInfo = cardInfo;
    }

    public String getConektaPublicKey() {
        return conektaPublicKey == null ? "" : conektaPublicKey;
    }

    public void setConektaPublicKey(String conektaPublicKey) {
        this.conektaPublicKey = conektaPublicKey;
    }

    public String getCustomer_converted_grand_total() {
        return customer_converted_grand_total;
    }

    public void setCustomer_converted_grand_total(String customer_converted_grand_total) {
        this.customer_converted_grand_total = customer_converted_grand_total;
    }

    public String getCustomer_converted_currency() {
        return customer_converted_currency;
    }

    public void setCustomer_converted_currency(String customer_converted_currency) {
        this.customer_converted_currency = customer_converted_currency;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Each field goes out with writeString, which also accepts null, so an unset field comes
        // back as null from readString. The order here is the parcel's only layout; adding,
        // removing or moving a field means changing createFromParcel the same way, or every later
        // field is read into the wrong slot.
        parcel.writeString(allow_car_payment);
        parcel.writeString(message);
        parcel.writeString(totalfare);
        parcel.writeString(currency_symbol);
        parcel.writeString(payment_method);
        parcel.writeString(gateway_id);
        parcel.writeString(squareapplicationid);
        parcel.writeString(status);
        parcel.writeString(cardInfo);
        parcel.writeString(conektaPublicKey);
        parcel.writeString(customer_converted_grand_total);
        parcel.writeString(customer_converted_currency);
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors, which holds since every field is a
        // String.
        return 0;
    }

    /**
     * Android finds this factory by its public static field name CREATOR when it rebuilds the
     * object from a parcel, so the name and modifiers must stay as they are.
     */
    public static final Creator<GetReservationPaymentResponse> CREATOR = new Creator<GetReservationPaymentResponse>() {
        @Override
        public GetReservationPaymentResponse createFromParcel(Parcel parcel) {
            // Private fields are assigned directly because this anonymous class is nested in the
            // class it builds; the order of the reads below must mirror writeToParcel.
            GetReservationPaymentResponse getReservationPaymentResponse = new GetReservationPaymentResponse();
            getReservationPaymentResponse.allow_car_payment = parcel.readString();
            getReservationPaymentResponse.message = parcel.readString();
            getReservationPaymentResponse.totalfare = parcel.readString();
            getReservationPaymentResponse.currency_symbol = parcel.readString();
            getReservationPaymentResponse.payment_method = parcel.readString();
            getReservationPaymentResponse.gateway_id = parcel.readString();
            getReservationPaymentResponse.squareapplicationid = parcel.readString();
            getReservationPaymentResponse.status = parcel.readString();
            getReservationPaymentResponse.cardInfo = parcel.readString();
            getReservationPaymentResponse.conektaPublicKey = parcel.readString();
            getReservationPaymentResponse.customer_converted_grand_total = parcel.readString();
            getReservationPaymentResponse.customer_converted_currency = parcel.readString();

            return getReservationPaymentResponse;
        }

        @Override
        public GetReservationPaymentResponse[] newArray(int size) {
            // Only allocates an array of nulls of the requested size; Parcel fills it itself when
            // it unparcels typed arrays.
            return new GetReservationPaymentResponse[size];
        }
    };
}
