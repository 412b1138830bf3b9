/*
 * Carries a OnePageModel with its index and an enabled flag; enabled starts true, so the
 * two-argument constructor yields an enabled holder.
 */
package app.event;

import com.alnodor.news.core.model.OnePageModel;

public class PageHolder {
    public OnePageModel page;
    public int index;
    public boolean enabled = true;

    public PageHolder(OnePageModel page, int index) {
        this.page = page;
        this.index = index;
    }

    public PageHolder(OnePageModel page, boolean enabled, int index) {
        this.page = page;
        this.enabled = enabled;
        this.index = index;
    }
}
