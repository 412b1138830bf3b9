/*
 * Wraps a List of ThumbModel, keeping the caller's list reference rather than a copy.
 */
package app.event;

import com.quaderel.news.model.ThumbModel;

import java.util.List;

public class ThumbListHolder {
    public List<ThumbModel> thumbs;

    public ThumbListHolder(List<ThumbModel> thumbs) {
        this.thumbs = thumbs;
    }
}
