/*
 * Loads a coach's detail record from the sport data host and hands it to the attached
 * CoachDetailView. showErrorMessage issues the GET through a BaseMvpModel that shares the
 * presenter's request tag. Its listener fills the view on success, shows the no-data view for an
 * empty result, and shows an error on failure.
 */
package app.presenter;

import com.quaderel.news.stats.entity.CoachDetailInfoModel;
import com.android.volley.VolleyError;

import app.config3.ServerUrls;
import app.http.TypedResponseListener;
import app.mvp.base.BaseMvpModel;
import app.mvp.base.BasePresenter;
import app.stats.view.CoachDetailView;
import app.stats.view.ErrorReportView;

public class CoachDetailPresenter extends BasePresenter<CoachDetailView> implements ErrorReportView {
    public final BaseMvpModel httpClient;

    public CoachDetailPresenter(String requestTag) {
        super(requestTag);
        this.httpClient = new BaseMvpModel(requestTag);
    }

    @Override
    public void showErrorMessage(String coachId) {
        // coachId is appended to the path exactly as given, with no encoding.
        this.httpClient.httpGet(ServerUrls.sportDataV2Host + "/soccer/biz/dqd/person/detail/" + coachId, CoachDetailInfoModel.class, new TypedResponseListener<CoachDetailInfoModel>() {
            @Override
            public void onCache(CoachDetailInfoModel coachDetailInfoModel) {
            }

            @Override
            public void onResponse(CoachDetailInfoModel coachDetailInfoModel) {
                // A response that arrives after the view has detached is dropped.
                if (!CoachDetailPresenter.this.isViewAttached()) {
                    return;
                }
                if (coachDetailInfoModel == null) {
                    CoachDetailPresenter.this.getView().showNodataView();
                    return;
                }
                // Clears the empty state first; then the transfer, trophy and base-info setters
                // all fill the view from the same model.
                CoachDetailPresenter.this.getView().hideEmpty();
                CoachDetailPresenter.this.getView().setTransfer(coachDetailInfoModel);
                CoachDetailPresenter.this.getView().setTrophy(coachDetailInfoModel);
                CoachDetailPresenter.this.getView().setupBaseInfo(coachDetailInfoModel.base_info);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                if (CoachDetailPresenter.this.isViewAttached()) {
                    CoachDetailPresenter.this.getView().showError("");
                }
            }

            @Override
            public void onNotModify() {
            }
        });
    }
}
