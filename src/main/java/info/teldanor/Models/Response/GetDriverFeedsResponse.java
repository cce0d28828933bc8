/*
 * A plain bean for one get_driver_feeds reply. feeds holds the current page, and comparing its
 * size with total_rows tells whether rows remain beyond it.
 */
package info.teldanor.Models.Response;

import java.util.List;

/**
 * Reply to get_driver_feeds: one page of feeds; total_rows counts them all.
 */
public class GetDriverFeedsResponse {

    private String status;
    private String message;
    /**
     * This is a primitive int, so a reply without the key reads as 0, not null.
     */
    private int total_rows;
    private List<GetDriverFeedsResponseFeeds> feeds;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getTotal_rows() {
        return total_rows;
    }

    public void setTotal_rows(int total_rows) {
        this.total_rows = total_rows;
    }

    public List<GetDriverFeedsResponseFeeds> getFeeds() {
        return feeds;
    }

    public void setFeeds(List<GetDriverFeedsResponseFeeds> feeds) {
        this.feeds = feeds;
    }
}
