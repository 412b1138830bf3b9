/*
 * Shows one player's match statistics in a borderless dialog anchored to the bottom of the screen,
 * as a list that slides up on open and down on close. The host calls setupView with the match,
 * player and placement before the dialog creates its view. onCreateView then sets the top margin
 * of the list container, starts the statistics request and builds the adapter. The statistics
 * response fills the adapter and starts a heat map request, whose response rebuilds the same list
 * with the heat map inserted, using mLatestData kept from the first response. Tapping the player
 * row opens the player's page, and the adapter's close callback animates the list away and
 * dismisses the dialog.
 */
package com.quaderel.news.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaderel.news.businessbase.R;
import com.quaderel.news.entity.model.lineup.LineupHeatMapModel;
import com.quaderel.news.entity.model.lineup.LineupPersonModel;
import com.quaderel.news.match.model.lineup.StatisticsModel;
import com.quaderel.news.util.AppUtils;
import com.quaderel.news.util.Logger;
import com.quaderel.news.view.recyclerview.BaseLinearLayoutManager;
import com.android.volley.VolleyError;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import adapter.LineupAdapter;

import java.util.ArrayList;
import java.util.List;

import app.mvp.base.BaseMvpModel;

import app.config3.ServerUrls;

import app.http.TypedResponseListener;

import app.route.PlayerScheme;

public class StatisticsDialog extends DialogFragment {
    private static final String TAG = "StatisticsDialog";
    private View rootView;
    private RecyclerView mRecyclerView;
    private BaseLinearLayoutManager mBaseLinearLayoutManager;
    private LineupAdapter mStatisticsAdapter;
    private List<Object> mData;
    private String matchId;
    private String personId;
    private String mRequestTag;
    private String teamLogo;
    /**
     * When true the list container sits 43dp below the top and the status bar gets a dark color;
     * otherwise marginTop decides the offset.
     */
    private boolean isTop;
    private RelativeLayout bottom_layout;
    /**
     * Top offset of the list container in pixels; 0 or less makes setHeight compute a default.
     */
    private int marginTop;

    private BaseMvpModel mModel;
    /**
     * Handler bound to the looper of the thread that builds the fragment; the heat map response
     * uses it to defer the adapter refresh.
     */
    private Handler mHander = new Handler();

    /**
     * Opens the page of the player in personId. Any failure while building or starting the intent
     * is only printed, and the click is tracked either way.
     */
    private View.OnClickListener mOnPlayerClickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View view) {
            try {
                PlayerScheme scheme = new PlayerScheme.PlayerSchemeBuilder()
                        .setPlayerId(personId).build();
                Intent intent = scheme.toIntent(requireContext());
                requireContext().startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    };
    /**
     * Statistics from the latest response, needed so the heat map response can rebuild the full
     * list. It is null until that response arrives, and while it is null any heat map data is
     * dropped.
     */
    private LineupPersonModel mLatestData;
    private FragmentTransaction mFragmentTransaction;

    /**
     * Flattens the models into adapter rows in a fixed order: the person header, each summary, the
     * keys list as one row, the heat map, then a type label followed by its data list for each
     * detail with a non-empty type and data. With 2 summaries, keys, a heat map and one valid
     * detail, the list holds 1+2+1+1+2 = 7 items. data.statistic must be non-null, which
     * onResponse ensures.
     */
    private List<Object> getDataListForAdapter(LineupPersonModel data, LineupHeatMapModel mHeatmapData) {
        List<Object> dataList = new ArrayList<>();

        dataList.add(data);

        if(data.statistic.summaries != null && !data.statistic.summaries.isEmpty()) {
            dataList.addAll(data.statistic.summaries);
        }
        if(data.statistic.keys != null && !data.statistic.keys.isEmpty()) {
            dataList.add(data.statistic.keys);
        }
        if (mHeatmapData != null) {
            dataList.add(mHeatmapData);
        }
        if(data.statistic.details != null && !data.statistic.details.isEmpty()) {
            for (StatisticsModel.DetailsModel detailsModel : data.statistic.details) {
                if(detailsModel != null && !TextUtils.isEmpty(detailsModel.type)) {
                    if (detailsModel.data != null && !detailsModel.data.isEmpty()) {
                        dataList.add(detailsModel.type);
                        dataList.add(detailsModel.data);
                    }
                }
            }
        }
        return dataList;
    }

    /**
     * The request is issued before the adapter exists; its response writes into the
     * mStatisticsAdapter assigned below, which also receives mData as its initial list.
     */
    private void initData() {
        requestData();
        mBaseLinearLayoutManager = new BaseLinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(mBaseLinearLayoutManager);
        // This Runnable is the adapter's close action. It slides the list down by its own height
        // over 500 ms, hides it and dismisses the dialog, and the adapter rows are cleared when
        // the slide ends.
        mStatisticsAdapter = new LineupAdapter(requireContext(), mOnPlayerClickListener, new Runnable() {
            @Override
            public void run() {
                Animation slide = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF,
                        0.0F, TranslateAnimation.RELATIVE_TO_SELF, 0.0F, TranslateAnimation.RELATIVE_TO_SELF, 1.0F);
                slide.setDuration(500);
                slide.setInterpolator(new DecelerateInterpolator(2.0F));
                slide.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        mStatisticsAdapter.clearData();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }

                    @Override
                    public void onAnimationStart(Animation animation) {

                    }
                });
                mRecyclerView.startAnimation(slide);
                mRecyclerView.setVisibility(View.GONE);
                dismiss();
            }
        }, mData);

        mRecyclerView.setAdapter(mStatisticsAdapter);
    }

    /**
     * Only marginTop travels in the arguments; the match, player and logo still come through
     * setupView.
     */
    public static StatisticsDialog newInstance(int marginTop) {
        Bundle args = new Bundle();
        args.putInt("marginTop", marginTop);
        StatisticsDialog fragment = new StatisticsDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Any exception while building the URL or issuing the request, such as requireContext on a
     * detached fragment, is printed and no data is shown. The cache, error and not-modified
     * callbacks do nothing, so only a fresh response updates the list.
     */
    private void requestData() {
        try {
            String url = ServerUrls.sportDataHost + "/soccer/biz/af/v1/match/lineup_person?match_id=" + matchId
                    + "&person_id=" + personId + "&app=af&version=" + AppUtils.getVersionName(requireContext());
            mModel.httpGet(url, LineupPersonModel.class, new TypedResponseListener<LineupPersonModel>() {
                @Override
                public void onCache(LineupPersonModel model) {

                }

                @Override
                public void onErrorResponse(VolleyError error) {

                }

                @Override
                public void onNotModify() {

                }

                @Override
                public void onResponse(LineupPersonModel data) {
                    if(data == null) {
                        return;
                    }
                    // A player without recorded stats still gets the header row.
                    if (data.statistic == null) {
                        data.statistic = new StatisticsModel();
                    }
                    requestHeatMapData(); // first show normal data. second show heatmap data
                    data.team_logo = teamLogo;
                    mLatestData = data;
                    // The first pass leaves out the heat map; the heat map response redraws the
                    // list with it.
                    List<Object> dataList = getDataListForAdapter(data, null);
                    mStatisticsAdapter.setData(dataList);
                    mStatisticsAdapter.notifyDataSetChanged();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Called only after statistics arrive, so mLatestData is normally set; a response without a
     * heat map leaves the list unchanged.
     */
    private void requestHeatMapData() {
        String url = ServerUrls.sportDataV2Host + "/soccer/data/match/person/heatmap?match_id=" + matchId
                + "&person_id=" + personId;
        mModel.httpGet(url, LineupHeatMapModel.class, new TypedResponseListener<LineupHeatMapModel>() {
            @Override
            public void onCache(LineupHeatMapModel model) {

            }

            @Override
            public void onErrorResponse(VolleyError error) {

            }

            @Override
            public void onNotModify() {

            }

            @Override
            public void onResponse(LineupHeatMapModel data) {
                if(data != null && data.getHeatMap() != null && mLatestData != null) {
                    List<Object> dataList = getDataListForAdapter(mLatestData, data);
                    mStatisticsAdapter.setData(dataList);
                    // The refresh is posted, and it is skipped if the fragment has lost its
                    // activity or is detached by the time it runs.
                    mHander.post(() -> {
                        if (getActivity() != null && !isDetached()) {
                            mStatisticsAdapter.notifyDataSetChanged();
                        }
                    });
                }
            }
        });
    }

    /**
     * The default offset is 12/25 of the screen width plus 43dp. On a 1080px-wide screen that is
     * 518px plus the dp2px result, for example 518+129 = 647. Outside top mode the status bar
     * height is subtracted, so a 72px bar gives the container a 575px top margin.
     */
    private void setHeight() {
        int temp = requireContext().getResources().getDisplayMetrics().widthPixels * 12 / 25 ;
        int tempDim = AppUtils.dp2px(requireContext(), 43);
        int tempTopMargin = AppUtils.getStatusBarHeight(requireContext());

        if (marginTop <= 0) {
            marginTop = temp + tempDim;
        }

        // Copies width and height from the current params so that only the margins change.
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(bottom_layout.getLayoutParams());

        if (isTop){
            linearParams.setMargins(0, tempDim, 0, 0);
        } else {
            linearParams.setMargins(0, marginTop - tempTopMargin, 0, 0);
        }
        bottom_layout.setLayoutParams(linearParams);
    }
    /**
     * Built lazily from the class name and hash code, so it stays the same for this instance and
     * differs between instances; it is passed to the request model.
     */
    public String getRequestTag() {
        if(TextUtils.isEmpty(mRequestTag)) {
            mRequestTag = this.getClass().getName() + this.hashCode();
        }
        return mRequestTag;
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        Logger.debug(TAG, "onCancel");
    }

    /**
     * When arguments exist, their marginTop replaces any value setupView stored, including a 0
     * that setHeight later treats as unset.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, android.R.style.Theme_Holo_Light);
        if (getArguments() != null){
            marginTop = getArguments().getInt("marginTop");
            Logger.debug(TAG,"onCreate marginTop: "+marginTop);
        }
    }
    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.statistics_dialog, container, false);
        bottom_layout = rootView.findViewById(R.id.bottom_layout);
        mRecyclerView = rootView.findViewById(R.id.rc_statistics);

        // Window gravity, animation and full-screen size are set here, where requireDialog can
        // already return the dialog the fragment created before its view.
        requireDialog().getWindow().setGravity(Gravity.BOTTOM);
        requireDialog().getWindow().setWindowAnimations(R.style.popup_anim_style);
        requireDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        // Both branches give the window a transparent background; top mode also colors the status
        // bar.
        if (isTop){
            setStatusBarColorIfPossible(requireActivity().getResources().getColor(R.color.primary_dark2));

            requireDialog().getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
        } else {
            requireDialog().getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
        }

        // The model is created before initData because requestData uses it at once.
        mModel = new BaseMvpModel(getRequestTag());

        // setHeight reads isTop and marginTop, so setupView must have run by now for the host's
        // values to apply.
        setHeight();
        initData();

        return rootView;
    }

    /**
     * Each of these lifecycle overrides calls the superclass first and then reports the event to
     * the analytics tracker.
     */
    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this,hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }


    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(@NonNull View rootDialogView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(rootDialogView, savedInstanceState);
        // The list starts invisible, and the slide is posted so it runs after layout, when
        // RELATIVE_TO_SELF can resolve the list's height. The list then moves up from one full
        // height below into place.
        mRecyclerView.setVisibility(View.INVISIBLE);
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                Animation slide = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF,
                        0.0F, TranslateAnimation.RELATIVE_TO_SELF, 1.0F, TranslateAnimation.RELATIVE_TO_SELF, 0.0F);
                slide.setDuration(500);
                slide.setInterpolator(new DecelerateInterpolator(2.0F));
                mRecyclerView.startAnimation(slide);
                mRecyclerView.setVisibility(View.VISIBLE);
            }
        });
        FragmentTrackHelper.onFragmentViewCreated(this,rootDialogView,savedInstanceState);
    }

    /**
     * FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set for the window to draw the status bar color it
     * is given.
     */
    public void setStatusBarColorIfPossible(int color) {
        requireDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        requireDialog().getWindow().setStatusBarColor(color);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    /**
     * Must be called before the dialog creates its view, since onCreateView uses every value
     * stored here; personId is also used by the player click.
     */
    public void setupView(String matchId, String personId, boolean isTop, int marginTop,String teamLogo) {
        this.matchId = matchId;
        this.personId = personId;
        this.isTop = isTop;
        this.marginTop = marginTop;
        this.teamLogo = teamLogo;
    }
}
