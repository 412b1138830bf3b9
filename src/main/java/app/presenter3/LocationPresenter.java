/*
 * Loads the location list for the current app version and forwards both the cached copy and the
 * network copy to the attached LanguageView through onDataResponse.
 */
package app.presenter3;

import com.quaderel.news.BaseApplication;
import com.quaderel.news.entity.SwitchLanguageEntity;
import com.quaderel.news.util.AppUtils;
import com.android.volley.VolleyError;

import app.config3.ServerUrls;
import app.http.TypedResponseListener;
import app.mvp.base.BaseMvpModel;
import app.mvp.base.BasePresenter;
import app.presenter2.LanguagePresenter;
import app.presenter2.LanguageView;

public class LocationPresenter extends BasePresenter<LanguageView> implements LanguagePresenter {
    public final BaseMvpModel locationModel;

    public LocationPresenter(String tag) {
        super(tag);
        this.locationModel = new BaseMvpModel(tag);
    }

    @Override
    public void loadLanguage() {
        // The query fixes v=3 and appends the version string that AppUtils.getAppVersion returns
        // for the current application.
        String url = ServerUrls.apiHost + "/v2/location/list?v=3&version="
                + AppUtils.getAppVersion(BaseApplication.currentApplication());
        this.locationModel.httpGet(url, SwitchLanguageEntity.class, new TypedResponseListener<SwitchLanguageEntity>() {
            @Override
            public void onNotModify() {
            }

            // A cached copy is reported with the flags (false, true) and a network copy with
            // (true, false), so the view can tell which source delivered the entity.
            @Override
            public void onCache(SwitchLanguageEntity switchLanguageEntity) {
                if (LocationPresenter.this.isViewAttached())
                    getView().onDataResponse(switchLanguageEntity, false, true);
            }

            @Override
            public void onResponse(SwitchLanguageEntity switchLanguageEntity) {
                if (LocationPresenter.this.isViewAttached())
                    getView().onDataResponse(switchLanguageEntity, true, false);
            }

            @Override
            public void onErrorResponse(VolleyError volley2Error) {
                // On error the view receives null with both flags false.
                if (LocationPresenter.this.isViewAttached())
                    getView().onDataResponse(null, false, false);
            }
        }, true);
    }
}
