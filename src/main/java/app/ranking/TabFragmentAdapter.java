/*
 * Supplies a pager's pages from a caller-owned list of fragments, one page per entry; a null list
 * gives zero pages and a null item.
 */
package app.ranking;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.quaderel.news.view.RtlFragmentStatePagerAdapter;

import java.util.List;

public class TabFragmentAdapter extends RtlFragmentStatePagerAdapter {

    private List<Fragment> fragments;

    public TabFragmentAdapter(Context context, FragmentManager fm, List<Fragment> fragments) {
        super(context, fm);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        if(fragments == null){
            return 0;
        }
        return fragments.size();
    }

    @Override
    public Fragment getRtlItem(int position) {
        if(fragments == null){
            return null;
        }
        // The position must lie within the list, as List.get throws otherwise.
        return fragments.get(position);
    }

}
