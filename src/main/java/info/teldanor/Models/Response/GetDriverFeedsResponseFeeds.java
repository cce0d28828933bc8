/*
 * A plain bean for one feed row. Every server field is text, created_on included, so any date
 * logic has to parse that string itself.
 */
package info.teldanor.Models.Response;

/**
 * One feed; created_on is "yyyy-MM-dd HH:mm:ss". selected is the list's own mark, never sent.
 */
public class GetDriverFeedsResponseFeeds {

    private String feed_id;
    private String created_on;
    private String subject;
    private String message;
    /**
     * A primitive boolean that starts false, so every freshly built row is unselected until
     * setSelected changes it.
     */
    private boolean selected;

    public String getFeed_id() {
        return feed_id;
    }

    public void setFeed_id(String feed_id) {
        this.feed_id = feed_id;
    }

    public String getCreated_on() {
        return created_on;
    }

    public void setCreated_on(String created_on) {
        this.created_on = created_on;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
