/*
 * Carries either a whole TabsDbModel list or one tab with its index; each constructor fills only
 * its own fields, leaving the rest null or 0.
 */
package app.event;

import com.quaderel.news.model.db.TabsDbModel;

import java.util.List;

public class TabsHolder {
    public TabsDbModel tab;
    public int index;
    public List<TabsDbModel> tabs;
    public TabsHolder(List<TabsDbModel> tabs) {
        this.tabs = tabs;
    }

    public TabsHolder() {

    }

    public TabsHolder(TabsDbModel tab, int index) {
        this.tab = tab;
        this.index = index;
    }
}
