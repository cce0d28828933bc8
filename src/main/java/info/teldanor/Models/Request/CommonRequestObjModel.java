package info.teldanor.Models.Request;

/**
 * Request for reservation_change_status; no screen sends it, so it carries nothing.
 */
public class CommonRequestObjModel {
}
