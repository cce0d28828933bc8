package info.teldanor.Models.HereMapResponse;

/**
 * HERE reverse geocoder 6.2 reply; the same shape as the geocoder's.
 */
public class GetReverseGeocoderResponse extends GetGeocoderResponse {
}
