/*
 * Wraps a List of ThumbModel, keeping the caller's list reference rather than a copy.
 */
package app.event;

import com.quaderel.news.model.ThumbModel;

import java.util.List;

public class ThumbListHolderP {
    public List<ThumbModel> thumbs;
    public ThumbListHolderP(List<ThumbModel> thumbs) {
        this.thumbs = thumbs;
    }
}
