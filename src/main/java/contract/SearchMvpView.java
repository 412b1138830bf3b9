/*
 * Callbacks for search: a page of results with the next page's url, errors, and suggestions
 * returned together with the key typed.
 */
package contract;

import com.android.volley.VolleyError;
import com.quaderel.news.news.model.SearchSugModel;
import com.quaderel.news.news.model.SearchViewModel;

import java.util.List;

import app.mvp.base.MvpView;

public interface SearchMvpView extends MvpView {
    void onResponse(List<SearchViewModel> list, String nextUrl, int type);

    void onError(VolleyError error, int type);

    void onSearchSugResponse(String key, List<SearchSugModel> list);
}
