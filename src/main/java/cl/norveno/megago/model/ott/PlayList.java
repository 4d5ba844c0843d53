/*
 * A read-only row model: a title, whether the row is highlighted, and its items, with type saying
 * whether they are live, on-demand or series.
 */
package cl.norveno.megago.model.ott;

import java.util.List;

/**
 * A row of the home screen.
 */
public class PlayList {

    public enum TypeEnum {LIVE, VOD, SERIE}

    private String title;
    private TypeEnum type;
    private boolean isHighlighted;
    private List<MediaContent> content;

    public String getTitle() {
        return title;
    }

    public TypeEnum getType() {
        return type;
    }

    public boolean isHighlighted() {
        return isHighlighted;
    }

    public List<MediaContent> getContent() {
        return content;
    }
}
