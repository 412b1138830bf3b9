/*
 * ViewPager adapter whose pages are ready-made views held in PageItem objects; each page view is
 * added to the container when shown and removed when destroyed.
 */
package adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.quaderel.news.view.UnifyImageView;

import java.util.List;

public class ImagePagerAdapter extends PagerAdapter {
    public final List<PageItem> items;

    public ImagePagerAdapter(List<PageItem> items) {
        this.items = items;
    }

    public List<PageItem> getItems() {
        return this.items;
    }

    @Override
    public int getCount() {
        return this.items == null ? 0 : this.items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so an identity comparison is
        // enough.
        return view == object;
    }

    @Override
    public CharSequence getPageTitle(int i) {
        return this.items.get(i).title;
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, int i) {
        viewGroup.addView(this.items.get(i).view);
        return this.items.get(i).view;
    }

    @Override
    public void destroyItem(ViewGroup viewGroup, int position, Object object) {
        // The view is looked up by position again, so the list must not change while pages are
        // attached.
        viewGroup.removeView(this.items.get(position).view);
    }

    public static final class PageItem {
        public String title;
        public UnifyImageView image;
        public View view;
    }
}
