/*
 * Lets the data binding runtime find the generated binding class for five news match layouts.
 * getDataBinder turns a layout resource id into a local constant through layoutIds, checks that
 * the view's tag is the "layout/<name>_0" string for that layout, and builds the matching binding.
 * getLayoutId goes the other way, from tag to resource id, through LayoutTagMap. Layouts not
 * listed yield null or 0, and collectDependencies names the other mappers to consult.
 */
package com.quaderel.news.businessbase;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.AdLayoutBindingImpl;
import app.binding.ItemNewsAdBindingImpl;
import app.binding.ItemNewsDoubleMatchBindingImpl;
import app.binding.ItemNewsSingleMatchBindingImpl;
import app.binding.NewsDoubleMatchesBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  private static final int LAYOUT_ITEMNEWSDOUBLEMATCH = 1;

  private static final int LAYOUT_ITEMNEWSDOUBLEMATCHLOTTERY = 2;

  private static final int LAYOUT_ITEMNEWSDOUBLEMATCHES = 3;

  private static final int LAYOUT_ITEMNEWSSINGLEMATCH = 4;

  private static final int LAYOUT_ITEMNEWSSINGLEMATCHLOTTERY = 5;

  /**
   * Resource id to local constant 1–5. SparseIntArray.get returns 0 for an absent key, which is
   * why 0 is never used as a constant and callers test for > 0.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(5);

  static {
    layoutIds.put(R.layout.item_news_double_match, LAYOUT_ITEMNEWSDOUBLEMATCH);
    layoutIds.put(R.layout.item_news_double_match_lottery, LAYOUT_ITEMNEWSDOUBLEMATCHLOTTERY);
    layoutIds.put(R.layout.item_news_double_matches, LAYOUT_ITEMNEWSDOUBLEMATCHES);
    layoutIds.put(R.layout.item_news_single_match, LAYOUT_ITEMNEWSSINGLEMATCH);
    layoutIds.put(R.layout.item_news_single_match_lottery, LAYOUT_ITEMNEWSSINGLEMATCHLOTTERY);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Returns two further mappers, the data binding base adapters one and one from a bundled SDK
    // package.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.linecorp.linesdk.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.item_news_single_match maps to 4; the tag must then equal
    // "layout/item_news_single_match_0" or an IllegalArgumentException names the layout and the
    // received tag.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // An untagged view of a known layout throws, while an unknown layout id returns null before
      // the tag is read.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ITEMNEWSDOUBLEMATCH: {
          if("layout/item_news_double_match_0".equals(tag)) {
            return new ItemNewsDoubleMatchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_news_double_match is invalid. Received: " + tag);
        }
        // This layout is bound with AdLayoutBindingImpl, and the single-match lottery one below
        // with ItemNewsAdBindingImpl.
        case  LAYOUT_ITEMNEWSDOUBLEMATCHLOTTERY: {
          if("layout/item_news_double_match_lottery_0".equals(tag)) {
            return new AdLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_news_double_match_lottery is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMNEWSDOUBLEMATCHES: {
          if("layout/item_news_double_matches_0".equals(tag)) {
            return new NewsDoubleMatchesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_news_double_matches is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMNEWSSINGLEMATCH: {
          if("layout/item_news_single_match_0".equals(tag)) {
            return new ItemNewsSingleMatchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_news_single_match is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMNEWSSINGLEMATCHLOTTERY: {
          if("layout/item_news_single_match_lottery_0".equals(tag)) {
            return new ItemNewsAdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_news_single_match_lottery is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag or a tag not in LayoutTagMap gives 0, the value that layoutIds treats as unknown.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutTagMap.layoutIdByTag.get(tag);
    return tmpVal == null ? 0 : tmpVal.intValue();
  }

  public static class LayoutTagMap {

    /**
     * Reverse of layoutIds: each key is the tag string that getDataBinder requires for that
     * layout.
     */
    public static final HashMap<String, Integer> layoutIdByTag = new HashMap<String, Integer>(5);

    static {
      layoutIdByTag.put("layout/item_news_double_match_0", R.layout.item_news_double_match);
      layoutIdByTag.put("layout/item_news_double_match_lottery_0", R.layout.item_news_double_match_lottery);
      layoutIdByTag.put("layout/item_news_double_matches_0", R.layout.item_news_double_matches);
      layoutIdByTag.put("layout/item_news_single_match_0", R.layout.item_news_single_match);
      layoutIdByTag.put("layout/item_news_single_match_lottery_0", R.layout.item_news_single_match_lottery);
    }
  }
}
