/*
 * Supplies one fragment per tab record to a right-to-left-aware fragment state pager, picking the
 * fragment class from each tab's type string. Page titles are the tab labels, a null list gives
 * zero pages, and fragment state is not saved.
 */
package app.news.adapter;

import android.content.Context;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.quaderel.news.model.db.TabsDbModel;
import com.quaderel.news.fragment.NewsExternalFragment;
import com.quaderel.news.news.fragment.NewsLatestFragment;
import com.quaderel.news.news.fragment.OnePageFragment;
import com.quaderel.news.util.Logger;
import com.quaderel.news.view.RtlFragmentStatePagerAdapter;

import java.util.List;

public class TabsPagerAdapter extends RtlFragmentStatePagerAdapter {
    public List<TabsDbModel> tabs;

    public TabsPagerAdapter(Context context, FragmentManager fm, List<TabsDbModel> tabs) {
        super(context, fm);
        this.tabs = tabs;
    }

    /**
     * Empties the caller's own list, notifies the pager, then drops the reference so getCount
     * returns 0. A null or empty list does nothing, with no notification.
     */
    public void clearTabs() {
        if (tabs != null && !tabs.isEmpty()) {
            tabs.clear();
            notifyDataSetChanged();
            tabs = null;
        }
    }

    @Override
    public int getCount() {
        return tabs == null ? 0 : tabs.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs.get(position).label;
    }

    @Override
    public Fragment getRtlItem(int position) {
        TabsDbModel model = tabs.get(position);
        // "wall" gives the external fragment, "tweet" gives the one-page fragment with the tab's
        // api, label and id, and any other type, including null, gives the latest-news fragment
        // with the tab's recommend value.
        if (!TextUtils.isEmpty(model.type) && model.type.equals("wall")) {
            Logger.debug("NewsAdapter", "NewsExternalFragment");
            return NewsExternalFragment.newInstance(model, position);
        } else if ("tweet".equals(model.type)) {
            Logger.debug("NewsAdapter", "OnePageFragment");
            return OnePageFragment.getInstance(model.api, model.label, model.id,position, 0);
        } else {

            Logger.debug("NewsAdapter", "NewsLatestFragment");
            return NewsLatestFragment.newInstance(model, position,model.recommend);
        }
    }

    @Override
    public Parcelable saveState() {
        return null;
    }
}
