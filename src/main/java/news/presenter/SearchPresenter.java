/*
 * Runs searches and search suggestions for a SearchMvpView. search turns one SearchResponseModel
 * into a flat list of SearchViewModel rows, each tagged with an integer layout type, and hands the
 * list, the next-page value and the page to the view. Two fields carry state between calls.
 * searchType is set through setType. titleShown records whether the results header has already
 * been added, so that later pages do not repeat it. suggest fetches suggestions and sends both
 * network and cached replies through parseSuggestions to the view.
 */
package news.presenter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.quaderel.news.news.model.SearchResponseModel;
import com.quaderel.news.news.model.SearchSugModel;
import com.quaderel.news.news.model.SearchViewModel;
import com.quaderel.news.util.AppUtils;
import com.quaderel.news.util.LanguageUtils;
import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.List;

import app.config3.ServerUrls;
import app.http.StringResponseListener;
import app.http.TypedResponseListener;
import app.mvp.base.BaseMvpModel;
import app.mvp.base.BasePresenter;
import contract.SearchMvpPresenter;
import contract.SearchMvpView;

public class SearchPresenter extends BasePresenter<SearchMvpView> implements SearchMvpPresenter {

    public final BaseMvpModel httpHelper;

    /**
     * Set by setType; the value 0 lets the header rows of team, user and topic results appear.
     */
    public int searchType;

    /**
     * Survives across search calls on this instance. It is set once a news header is added, and
     * cleared on a first page that has entity rows but no handled results.
     */
    public boolean titleShown;

    public SearchPresenter(String tag) {
        super(tag);
        httpHelper = new BaseMvpModel(tag);
    }

    /**
     * Row layouts built here are 0 for a header, 1 or 2 for team and player items, 2 for topics, 3
     * for users in results, 4 for one row holding all entity users, 5 for news and 6 for tweets.
     */
    @Override
    public void search(final Context context, String url, final int page) {
        httpHelper.httpGet(url, SearchResponseModel.class, new TypedResponseListener<SearchResponseModel>() {
            @Override
            public void onResponse(SearchResponseModel responseModel) {
                if (!isViewAttached()) {
                    return;
                }
                String nextPage = null;
                List<SearchViewModel> list = new ArrayList<>();
                if (responseModel != null && responseModel.data != null) {


                    // Entity blocks come first. Each non-empty teams_players, users or topics
                    // block adds a header carrying its title and more_page, then its rows; other
                    // types and empty blocks add nothing.
                    List<SearchResponseModel.EntityModel> entityModels = responseModel.data.entity;
                    if (entityModels != null) {
                        for (SearchResponseModel.EntityModel entityModel : entityModels) {
                            if ("teams_players".equals(entityModel.type) && entityModel.items != null && !entityModel.items.isEmpty()) {
                                SearchViewModel title = new SearchViewModel(0);
                                title.setTitle(entityModel.title);
                                title.setMore(entityModel.more_page);
                                list.add(title);
                                for (SearchResponseModel.ItemsModel item : entityModel.items) {
                                    // Item type "0" gets layout 2, and any other value gets layout
                                    // 1.
                                    int t = "0".equals(item.type) ? 2 : 1;
                                    SearchViewModel subItem = new SearchViewModel(t);
                                    subItem.setItems(item);
                                    list.add(subItem);
                                }
                            } else if ("users".equals(entityModel.type) && entityModel.items != null && !entityModel.items.isEmpty()) {
                                SearchViewModel headTitle = new SearchViewModel(0);
                                headTitle.setTitle(entityModel.title);
                                headTitle.setMore(entityModel.more_page);
                                list.add(headTitle);
                                // Unlike the other blocks, all users go into a single row with
                                // layout 4 that holds the whole item list.
                                SearchViewModel viewModel = new SearchViewModel(4);
                                viewModel.setItems(entityModel.items);
                                list.add(viewModel);
                            } else if ("topics".equals(entityModel.type) && entityModel.items != null && !entityModel.items.isEmpty()) {
                                SearchViewModel titileModel = new SearchViewModel(0);
                                titileModel.setTitle(entityModel.title);
                                titileModel.setMore(entityModel.more_page);
                                list.add(titileModel);
                                for (SearchResponseModel.ItemsModel item : entityModel.items) {
                                    SearchViewModel viewModel = new SearchViewModel(2);
                                    viewModel.setItems(item);
                                    list.add(viewModel);
                                }
                            }
                        }
                    }

                    /**
                     * 搜索关键词搜索结果
                     */
                    SearchResponseModel.ResultsModel results = responseModel.data.results;
                    if (results != null) {
                        if ("teams_players".equals(results.type) && results.items != null && !results.items.isEmpty()) {
                            // The header is added only while titleShown is false and searchType is
                            // 0; these three branches never set titleShown themselves.
                            if (!titleShown && (searchType == 0 || (searchType == 0 && page == 0))) {
                                SearchViewModel title = new SearchViewModel(0);
                                title.setTitle(results.title);
                                title.setMore(results.next_page);
                                list.add(title);
                            }
                            for(SearchResponseModel.ItemsModel item : results.items){
                                int t = "0".equals(item.type) ? 2 : 1;
                                SearchViewModel viewModel = new SearchViewModel(t);
                                viewModel.setItems(item);
                                list.add(viewModel);
                            }
                        } else if ("users".equals(results.type) && results.items != null && !results.items.isEmpty()) {
                            if (!titleShown && (searchType == 0 || (searchType == 0 && page == 0))) {
                                SearchViewModel title = new SearchViewModel(0);
                                title.setTitle(results.title);
                                title.setMore(results.next_page);
                                list.add(title);
                            }
                            for(SearchResponseModel.ItemsModel item : results.items){
                                SearchViewModel viewModel = new SearchViewModel(3);
                                viewModel.setItems(item);
                                list.add(viewModel);
                            }

                        }else if("topics".equals(results.type) && results.items != null && !results.items.isEmpty()){
                            if (!titleShown && (searchType == 0 || (searchType == 0 && page == 0))) {
                                SearchViewModel title = new SearchViewModel(0);
                                title.setTitle(results.title);
                                title.setMore(results.next_page);
                                list.add(title);
                            }
                            for(SearchResponseModel.ItemsModel item : results.items){
                                SearchViewModel viewModel = new SearchViewModel(2);
                                viewModel.setItems(item);
                                list.add(viewModel);
                            }
                        } else if ("news".equals(results.type) && results.items != null && !results.items.isEmpty()) {
                            // Only news results supply a next page; in every other case nextPage
                            // stays null.
                            nextPage = responseModel.data.results.next_page;
                            // Here the header is also re-added on page 0 of a type-0 search even
                            // when titleShown is set. Example: searchType 0, page 0 and titleShown
                            // false give a header plus the items and set titleShown, and page 1
                            // then adds only items.
                            if (!titleShown || (searchType == 0 && page == 0)) {
                                SearchViewModel title = new SearchViewModel(0);
                                title.setTitle(results.title);
                                list.add(title);
                                titleShown = true;
                            }
                            for(SearchResponseModel.ItemsModel item : results.items){
                                // Item type "tweet" uses layout 6, and anything else uses layout
                                // 5.
                                SearchViewModel viewModel = "tweet".equals(item.type) ?
                                        new SearchViewModel(6) : new SearchViewModel(5);
                                viewModel.setItems(item);
                                list.add(viewModel);
                            }
                        } else if (page == 0 && !list.isEmpty()) {
                            titleShown = false;
                        }
                    } else if (page == 0 && !list.isEmpty()) {
                        titleShown = false;
                    }
                }
                // The view is called even when the list is empty, for example when responseModel
                // or its data is null.
                getView().onResponse(list, nextPage, page);
            }

            @Override
            public void onNotModify() {

            }

            @Override
            public void onCache(SearchResponseModel responseModel) {

            }

            @Override
            public void onErrorResponse(VolleyError error) {
                if (!isViewAttached()) {
                    return;
                }
                getView().onError(error, page);
            }
        });
    }

    @Override
    public void suggest(final Context context, final String query) {
        // The query goes into the url encoded, followed by the language code as l.
        String url = ServerUrls.searchHost + "/app/search/suggest?q=" + Uri.encode(query) + "&l=" + LanguageUtils.getLanguageCode(context);
        // Network replies and cached replies both go to dispatchSuggest together with the query
        // that was asked; errors are dropped.
        httpHelper.httpGetStr(url, null, true, new StringResponseListener() {
            @Override
            public void onResponse(String response) {
                if (!isViewAttached()) {
                    return;
                }
                dispatchSuggest(SearchPresenter.this, query, response);
            }

            @Override
            public void onNotModify() {

            }

            @Override
            public void onCache(String response) {
                if (!isViewAttached()) {
                    return;
                }
                dispatchSuggest(SearchPresenter.this, query, response);
            }

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
    }


    /**
     * Expects a JSON object whose "data" key holds an array. Each element is parsed on its own, so
     * a bad element is printed and skipped while the rest are kept. No callback happens when
     * result is empty, when data is missing or when no element parses. Callers check
     * isViewAttached before calling this.
     */
    public final void parseSuggestions(String query, String result){
        if (TextUtils.isEmpty(result)) {
            return;
        }

        try {
            JSONObject object = JSON.parseObject(result);
            if (object.containsKey("data")) {
                JSONArray data = object.getJSONArray("data");
                List<SearchSugModel> sugModels = new ArrayList<>();
                int len = data.size();
                for (int i = 0; i < len; i++) {
                    try {
                        SearchSugModel model = JSON.parseObject(data.getString(i), SearchSugModel.class);
                        if (model != null) {
                            sugModels.add(model);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                if (sugModels.isEmpty()) {
                    return;
                }
                getView().onSearchSugResponse(query, sugModels);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void commentUp(Context context, String id) {
        // Sends the upvote as a GET to apiHost/comments/up/id with the request headers; neither
        // the reply nor an error is passed on.
        String url = ServerUrls.apiHost + "/comments/up/" + id;
        httpHelper.httpGetStr(url, AppUtils.getHeaders(context), false, new StringResponseListener() {
            @Override
            public void onResponse(String response) {


            }

            @Override
            public void onNotModify() {

            }

            @Override
            public void onCache(String response) {

            }

            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
    }

    @Override
    public void setType(int type) {
        this.searchType = type;
    }

    /**
     * Static helpers give the listeners access to the instance; setTitleShown returns the value it
     * stored.
     */
    public static void dispatchSuggest(SearchPresenter instance, String query, String result) {
        instance.parseSuggestions(query, result);
    }

    public static int getSearchType(SearchPresenter instance) {
        return instance.searchType;
    }

    public static boolean isTitleShown(SearchPresenter instance) {
        return instance.titleShown;
    }

    public static boolean setTitleShown(SearchPresenter instance, boolean shown) {
        instance.titleShown = shown;
        return shown;
    }
}
