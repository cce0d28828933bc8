package info.teldanor.Models;

/**
 * One tile of the ongoing-service grid: its title and drawable resource.
 */
public class Drawable_job {

    private String title;
    private int drawable;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getDrawable() {
        return drawable;
    }

    public void setDrawable(int drawable) {
        this.drawable = drawable;
    }
}
