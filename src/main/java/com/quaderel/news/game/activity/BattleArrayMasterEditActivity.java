/*
 * Lets the user build a lineup by filling the slots of a BattleArrayEditView with players picked
 * from two horizontal grids: a hot-player grid and a team grid that opens into one team's players.
 * Both grids use PlayerGridAdapter, which puts two cells in each row and reads the shared
 * mTabState to decide what each cell shows. The presenter delivers data through the TeamPlayerView
 * callbacks. A player tap flies the icon into the checked slot and, when the animation ends,
 * records the player in mSelectedPlayerList. setPlayerCheckedState then rebuilds the isChecked
 * flags from that list. The title's right button saves a JPEG snapshot of the edit view to the
 * cache directory and opens the preview, whose finishing result closes this screen and passes the
 * path back.
 */
package com.quaderel.news.game.activity;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.lineup.TeamPlayerListPresenter;
import app.route.LineupMasterScheme;
import app.teamlist.TeamPlayerPresenter;
import app.teamlist.TeamPlayerView;

import com.quaderel.news.game.R;
import com.quaderel.news.game.model.TeamAndPlayerListModel;
import com.quaderel.news.game.view.BattleArrayEditView;
import com.quaderel.news.game.view.BattleItemView;
import com.quaderel.news.game.view.FlyView;
import com.quaderel.news.ui.game.BattleArrayMasterPreviewActivity;
import com.quaderel.news.mvp.base.activity.LeftRightActivity;
import com.quaderel.news.util.AppUtils;
import com.quaderel.news.view.EmptyView;
import com.quaderel.news.view.ProgressDialog;
import com.quaderel.news.view.TitleView;
import com.quaderel.news.view.recyclerview.BaseLinearLayoutManager;
import com.quaderel.news.view.recyclerview.SimpleDividerItemDecoration;
import com.android.volley.VolleyError;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import error.ErrorMessageHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own MVP view: the presenter from createMvpPresenter calls back into the request...Ok
 * and request...Error methods below.
 */
public class BattleArrayMasterEditActivity extends LeftRightActivity<TeamPlayerView, TeamPlayerPresenter> implements View.OnClickListener, TeamPlayerView {

    private final static String TAG = "BattleArrayMaster";
    /**
     * Tab states held in mTabState: hot players, the team list, and the players of one team, where
     * index 0 is a back cell.
     */
    public final static int TAB_PLAYER = 1;
    public final static int TAB_TEAM = 2;
    public final static int TAB_TEAM_PLAYER = 3;
    /**
     * Cache file name fixed once per activity instance; saveBitmap overwrites it on every save and
     * onDestroy deletes it.
     */
    private String tempName;
    private boolean isFromCircle;
    private int mTabState = TAB_PLAYER;
    /**
     * Set once a team's players have loaded, so reopening the team tab restores that player view
     * instead of the team grid; the back cell clears it.
     */
    private boolean mIsTeamPlayer = false;
    /**
     * True while a touch on the team grid is still in progress (neither up nor cancel);
     * onLeftTrigger hands it to LeftRightActivity.
     */
    private boolean mIsLeftTrigger = false;
    /**
     * These flags show each prompt text only on the first matching click; later clicks hide the
     * prompt instead.
     */
    private boolean isTeamFirstClick = true;
    private boolean isTeamPlayerFirstClick = true;
    private boolean isHotPlayerFirstClick = true;
    private boolean isFirstRun = true;
    BattleArrayEditView mBattleEditView;
    EmptyView mEmptyView;
    TextView mTvPrompt;
    TextView mTvHot;
    TextView mTvTeam;
    FlyView mFlyView;
    RecyclerView mGridViewTeam;
    RecyclerView mGridViewHot;
    private PlayerGridAdapter mMyAdapterHot;
    private PlayerGridAdapter mMyAdapterTeam;
    TitleView mTitleView;
    TeamAndPlayerListModel mTeamAndPlayerListModel;
    private BaseLinearLayoutManager layoutManagerHot;
    private BaseLinearLayoutManager layoutManagerTeam;
    /**
     * 当前获取的是哪个球队的球员列表
     */
    List<TeamAndPlayerListModel.PlayersEntity> mPlayerList;
    /**
     * Players currently placed in the lineup, from either grid. Duplicate checks and
     * setPlayerCheckedState match entries through equals, and a size of 11 or more shows the
     * finish prompt.
     */
    private final ArrayList<TeamAndPlayerListModel.PlayersEntity> mSelectedPlayerList = new ArrayList<>();
    private LineupMasterScheme mSchemer;

    /**
     * Two instances exist, one per grid, and both read the activity's mTabState. In
     * TAB_TEAM_PLAYER a cell's content comes from mPlayerList, not from the adapter's own lists.
     */
    public class PlayerGridAdapter extends RecyclerView.Adapter {

        public final java.util.List<TeamAndPlayerListModel.PlayersEntity> players = new ArrayList<>();
        public final java.util.List<TeamAndPlayerListModel.TeamsEntity> teams = new ArrayList<>();

        /**
         * A null model, or a null player or team list, keeps the previous contents of that list,
         * but the grid is refreshed either way.
         */
        public void setData(TeamAndPlayerListModel model) {
            if (model != null) {
                List<TeamAndPlayerListModel.PlayersEntity> playerList = model.getPlayers();
                if (playerList != null) {
                    players.clear();
                    players.addAll(playerList);
                }
                List<TeamAndPlayerListModel.TeamsEntity> teamList = model.getTeams();
                if (teamList != null) {
                    teams.clear();
                    teams.addAll(teamList);
                }
            }
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            // Rows are the item count divided by two, rounded up; for example, 7 players give 4
            // rows, and setChildData hides the empty right cell of the last row.
            if (mTabState == TAB_PLAYER) {
                int size = players.size();
                if (size % 2 != 0) {
                    return size / 2 + 1;
                } else {
                    return size / 2;
                }
            } if (mTabState == TAB_TEAM) {
                int size = teams.size();
                if (size % 2 != 0) {
                    return size / 2 + 1;
                } else {
                    return size / 2;
                }
            } else if (mTabState == TAB_TEAM_PLAYER && mPlayerList != null) {
                // The extra 1 is the back cell at index 0; for example, 6 players give size 7 and
                // 4 rows. With mPlayerList still null this state falls through to 0 rows.
                int size = mPlayerList.size() + 1;
                if (size % 2 != 0) {
                    return size / 2 + 1;
                } else {
                    return size / 2;
                }
            }
            return 0;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        // Each row holds two items: positions 2n and 2n + 1
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ItemViewHolder itemHolder = (ItemViewHolder) holder;
            // Row 3, for example, binds indices 6 and 7.
            int index = position * 2;
            setChildData(itemHolder.leftItem, players, teams, index);
            setChildData(itemHolder.rightItem, players, teams, index + 1);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Each row layout holds the two BattleItemView cells that ItemViewHolder looks up as
            // rl_root1 and rl_root2.
            View view = View.inflate(BattleArrayMasterEditActivity.this, R.layout.item_battle_player, null);
            return new ItemViewHolder(view);
        }
    }

    @Override
    public void initView() {
        mTvTeam = findViewById(R.id.tv_team);
        mFlyView = findViewById(R.id.fly_view);
        mEmptyView = findViewById(R.id.view_list_empty_layout);
        mBattleEditView = findViewById(R.id.battle_edit_view);
        mTitleView = findViewById(R.id.titlebar_layout);
        mTvHot = findViewById(R.id.tv_hot);
        mGridViewTeam = (RecyclerView) findViewById(R.id.gv_list_team);
        // The listener only records the touch state and returns false, so the grid still scrolls
        // normally.
        mGridViewTeam.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mIsLeftTrigger = event.getAction() != MotionEvent.ACTION_CANCEL && event.getAction() != MotionEvent.ACTION_UP;
                return false;
            }
        });
        mTvPrompt = (TextView) findViewById(R.id.tv_prompt);
        mGridViewHot = (RecyclerView) findViewById(R.id.gv_list_hot);
    }

    @Override
    public void setListener() {
        mTvHot.setOnClickListener(this);
        mTvTeam.setOnClickListener(this);
        mTitleView.setTitleViewListener(new TitleView.BaseTitleViewListener() {
            @Override
            public void onLeftClicked() {
                finish();
            }

            @Override
            public void onRightClicked() {
                super.onRightClicked();
                // Cleared before the drawing cache is read below, so the snapshot is taken in the
                // cleared state.
                mBattleEditView.clearCheckedState();
                final Intent intent = new Intent(BattleArrayMasterEditActivity.this,
                        BattleArrayMasterPreviewActivity.class);
                intent.putExtra("isFromCircle", getIntent().getBooleanExtra("isFromCircle", false));
                // False when no scheme could be parsed from the launch intent.
                intent.putExtra("isFromComment", mSchemer != null && mSchemer.fromComment);
                // The snapshot is taken on the main thread and compressed off it. The preview
                // starts only in onPostExecute, after the file has been written.
                final Bitmap cache = mBattleEditView.getDrawingCache();
                // The copy gives the background task its own bitmap, separate from the view's
                // drawing cache, which the view can rebuild or destroy.
                final Bitmap snapshot = cache != null ? cache.copy(cache.getConfig(), false) : null;
                new AsyncTask<Void, Void, Void>() {
                    @Override
                    public Void doInBackground(Void... params) {
                        saveBitmap(snapshot, intent);
                        return null;
                    }

                    @Override
                    public void onPostExecute(Void aVoid) {
                        super.onPostExecute(aVoid);
                        dismissDialog();
                        // saveBitmap adds the "battle" extra only after a successful write, so its
                        // presence is the success signal here.
                        if (intent.hasExtra("battle")) {
                            startActivityForResult(intent, 0);
                        } else {
                            toast(getString(R.string.request_fail));
                        }
                    }

                    @Override
                    public void onPreExecute() {
                        super.onPreExecute();
                        showDialog();
                    }
                }.execute();
            }
        });
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode and resultCode are not checked. Any result whose data has isFinish set
        // closes this screen and forwards the preview's path. Otherwise the user stays here to
        // keep editing.
        if (data != null) {
            boolean isFinish = data.getBooleanExtra("isFinish", false);
            if (isFinish) {
                setResult(Activity.RESULT_CANCELED, new Intent().putExtra("path", data.getStringExtra("path")));
                finish();
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_battle_array_master_edit;
    }

    @Override
    public boolean needTitleTransparent() {
        return false;
    }

    @Override
    public boolean fullSlide() {
        return false;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.initActivity(this);
        // Parsed from the launch intent; its fromComment flag is read when the preview intent is
        // built.
        mSchemer = new LineupMasterScheme.LineupMasterSchemeBuilder().build().parseIntent(getIntent());
        isFromCircle = getIntent().getBooleanExtra("isFromCircle", false);
        // For example, "battle" followed by the current millisecond time, so each instance gets
        // its own cache file.
        tempName = "battle" + System.currentTimeMillis();
        layoutManagerHot = new BaseLinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        layoutManagerTeam = new BaseLinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        // Matches the initial mTabState of TAB_PLAYER, so the hot grid is the one shown first.
        mTvHot.setSelected(true);
        mMyAdapterHot = new PlayerGridAdapter();
        mMyAdapterTeam = new PlayerGridAdapter();
        mGridViewHot.setLayoutManager(layoutManagerHot);
        mGridViewHot.addItemDecoration(new SimpleDividerItemDecoration(this, LinearLayoutManager.HORIZONTAL, 0f, 0));
        mGridViewHot.setAdapter(mMyAdapterHot);
        mGridViewTeam.setLayoutManager(layoutManagerTeam);
        mGridViewTeam.addItemDecoration(new SimpleDividerItemDecoration(this, LinearLayoutManager.HORIZONTAL, 0f, 0));
        mGridViewTeam.setAdapter(mMyAdapterTeam);
        // Needed so getDrawingCache in onRightClicked can return a bitmap of the lineup.
        mBattleEditView.setDrawingCacheEnabled(true);
        mTitleView.hideTitle();

        mTitleView.setLeftButton(R.drawable.return_btn_style);
        mTitleView.setRightButton(getString(R.string.next));
        mTitleView.setBackgroundColor(0x00000000);

        // The result arrives in requestTeamAndPlayerListOk or requestTeamAndPlayerListError.
        requestTeamAndPlayerList();
    }

    /**
     * Fills one cell for the current tab. An index outside the list it needs hides the cell. In
     * TAB_TEAM_PLAYER, index 0 is the back cell and index i shows mPlayerList entry i - 1.
     */
    private void setChildData(BattleItemView view, List<TeamAndPlayerListModel.PlayersEntity> players,
                              List<TeamAndPlayerListModel.TeamsEntity> teams, int positions) {
        view.setVisibility(View.VISIBLE);
        // The list index is stored as the view id, and mOnClickListener reads it back as the
        // index; the right cell of row 2, for example, gets id 5.
        view.setId(positions);
        view.setOnClickListener(mOnClickListener);
        if (mTabState == TAB_PLAYER && players != null && positions < players.size() && positions >= 0) {
            view.player.setVisibility(View.VISIBLE);
            view.player.setImageURI(AppUtils.getImageUrl(players.get(positions).getPerson_img()));
            view.team.setVisibility(View.GONE);
            view.iconLayout.setDrawingCacheEnabled(true);
            // Destroying the cache makes the next getDrawingCache rebuild it from the newly bound
            // image rather than from a recycled cell's old one.
            view.iconLayout.destroyDrawingCache();
            view.mark.setVisibility(View.VISIBLE);
            if (players.get(positions).isChecked()) {
                view.mark.setImageResource(R.drawable.battle_player_state_checked);
            } else {
                view.mark.setImageResource(R.drawable.battle_player_state_unchecked);
            }
            String name = players.get(positions).getName();
            // Names longer than 10 characters keep their first 10 and get the and_so_on suffix; a
            // 14-character name, for example, shows 10 characters plus the suffix.
            if (!TextUtils.isEmpty(name) && name.length() > 10) {
                name = name.substring(0, 10) + getString(R.string.and_so_on);
            }
            if (!TextUtils.isEmpty(name)) {
                view.name.setText(name);
            } else {
                view.name.setText("");
            }
        } else if (mTabState == TAB_TEAM && teams != null && positions < teams.size() && positions >= 0) {
            view.team.setVisibility(View.VISIBLE);
            view.team.setImageURI(AppUtils.getImageUrl(teams.get(positions).getTeam_img()));
            view.player.setVisibility(View.GONE);
            view.iconLayout.setDrawingCacheEnabled(true);
            view.iconLayout.destroyDrawingCache();
            view.mark.setVisibility(View.INVISIBLE);
            view.name.setText(teams.get(positions).getTeam_name());
        } else if (mTabState == TAB_TEAM_PLAYER && positions < mPlayerList.size() + 1 && positions >= 0) {
            if (positions == 0) {
                view.player.setVisibility(View.VISIBLE);
                Drawable drawable = getResources().getDrawable(R.drawable.battle_back);
                view.player.setImageDrawable(drawable);
                view.team.setVisibility(View.GONE);
                view.player.setDrawingCacheEnabled(true);
                view.name.setText(getString(R.string.goback));
                view.mark.setVisibility(View.INVISIBLE);
            } else {
                view.player.setVisibility(View.VISIBLE);
                view.team.setVisibility(View.GONE);
                view.mark.setVisibility(View.VISIBLE);
                // Reads go through a copy; the inner index check guards positions - 1 against its
                // size.
                ArrayList<TeamAndPlayerListModel.PlayersEntity> list = new ArrayList<>(mPlayerList);
                if (positions - 1 < list.size()) {
                    if (list.get(positions - 1).isChecked()) {
                        view.mark.setImageResource(R.drawable.battle_player_state_checked);
                    } else {
                        view.mark.setImageResource(R.drawable.battle_player_state_unchecked);
                    }
                    view.player.setImageURI(AppUtils.getImageUrl(list.get(positions - 1).getPerson_img()));
                    view.name.setText(list.get(positions - 1).getName());
                }
                view.player.setDrawingCacheEnabled(true);
            }
        } else {
            // Reached for the empty right cell of an odd count, or when the tab state and the
            // lists do not match.
            view.setVisibility(View.GONE);
        }
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        public BattleItemView leftItem;
        public BattleItemView rightItem;

        public ItemViewHolder(View itemView) {
            super(itemView);
            leftItem = (BattleItemView) itemView.findViewById(R.id.rl_root1);
            rightItem = (BattleItemView) itemView.findViewById(R.id.rl_root2);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v.getId() == R.id.tv_hot) {
            if (isHotPlayerFirstClick) {
                mTvPrompt.setVisibility(View.VISIBLE);
                mTvPrompt.setText(R.string.battle_prompt_select);
                isHotPlayerFirstClick = false;
            } else {
                mTvPrompt.setVisibility(View.INVISIBLE);
            }
            mTvHot.setSelected(true);
            mTvTeam.setSelected(false);
            mTabState = TAB_PLAYER;
            // The empty view is hidden only if players have loaded, so an error view stays in
            // place until a retry succeeds.
            if (mTeamAndPlayerListModel != null && mTeamAndPlayerListModel.getPlayers() != null)
                mEmptyView.show(false);
            mGridViewHot.setVisibility(View.VISIBLE);
            mGridViewHot.scrollToPosition(0);
            mGridViewTeam.setVisibility(View.GONE);
            mMyAdapterHot.notifyDataSetChanged();
        } else if (v.getId() == R.id.tv_team) {
            if (isTeamFirstClick) {
                mTvPrompt.setVisibility(View.VISIBLE);
                mTvPrompt.setText(R.string.battle_prompt_team_select);
                isTeamFirstClick = false;
                // Also clears the hot-tab flag, so a later hot-tab click hides the prompt instead
                // of showing the select prompt.
                isHotPlayerFirstClick = false;
            } else {
                mTvPrompt.setVisibility(View.INVISIBLE);
            }
            mTvHot.setSelected(false);
            mTvTeam.setSelected(true);

            if (mTeamAndPlayerListModel != null && mTeamAndPlayerListModel.getTeams() != null)
                mEmptyView.show(false);

            mGridViewHot.setVisibility(View.GONE);
            mGridViewTeam.setVisibility(View.VISIBLE);
            // Restores the team's player view without scrolling back to the start, so the user's
            // place in the list is kept.
            if (mIsTeamPlayer == true && mPlayerList != null) {
                mTabState = TAB_TEAM_PLAYER;
                mMyAdapterTeam.notifyDataSetChanged();
                // Tracking runs before the early return, so each path records the click once.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            mTabState = TAB_TEAM;
            mGridViewTeam.scrollToPosition(0);
            mMyAdapterTeam.notifyDataSetChanged();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private final View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(final View v) {
            BattleItemView itemView = (BattleItemView) v;
            // Dispatch follows the tab state; the view id is the list index that setChildData
            // stored.
            if (mTabState == TAB_PLAYER) {
                onHotItemPlayerClick(itemView, v.getId());
            } else if (mTabState == TAB_TEAM_PLAYER) {
                onTeamPlayerItemClick(itemView, v.getId());
            } else if (mTabState == TAB_TEAM) {
                itemView.iconLayout.destroyDrawingCache();
                if (isTeamPlayerFirstClick) {
                    mTvPrompt.setVisibility(View.VISIBLE);
                    mTvPrompt.setText(R.string.battle_prompt_move);
                    isTeamPlayerFirstClick = false;
                } else {
                    mTvPrompt.setVisibility(View.INVISIBLE);
                }
                // The index is looked up in the model's team list, the same list the adapter
                // copied in setData.
                TeamAndPlayerListModel.TeamsEntity teamsEntity = mTeamAndPlayerListModel.getTeams().get(v.getId());
                requestPlayerListByTeamId(teamsEntity.getTeam_id());
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    private void onHotItemPlayerClick(BattleItemView itemView, int position) {

        // A slot in the edit view must be checked first; otherwise the user is told to select one.
        if (mBattleEditView.isCheckElement()) {
            itemView.iconLayout.setDrawingCacheEnabled(true);

            // A player already in the lineup cannot be placed again.
            if (mSelectedPlayerList.contains(mTeamAndPlayerListModel.getPlayers().get(position))) {
                toast(getString(R.string.battle_prompt_checked));
                return;
            }

            // Only one flight at a time; taps during an animation are ignored.
            if (mFlyView.isFlying()) return;

            // Putting a player into an occupied slot first unmarks the slot's current player and
            // drops it from the selection.
            if (mBattleEditView.getCurrentElementPlayerEntity() != null) {
                mBattleEditView.getCurrentElementPlayerEntity().setIsChecked(false);
                mSelectedPlayerList.remove(mBattleEditView.getCurrentElementPlayerEntity());
            }

            // The icon flies to the checked slot's top and left. The slot is locked while the
            // animation runs, and the selection is committed only in onAnimationEnd.
            mFlyView.fly(itemView.iconLayout,
                    mBattleEditView.getCurrentElement().getTop(),
                    mBattleEditView.getCurrentElement().getLeft(), new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            mBattleEditView.lockCurrentElement(true);
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            mBattleEditView.lockCurrentElement(false);
                            // The icon's drawing cache becomes the slot's head image, and it is
                            // destroyed once the slot has taken it.
                            mBattleEditView.setPlayerHeadImageAndName(itemView.iconLayout.getDrawingCache(), itemView.name.getText() + "", mTeamAndPlayerListModel.getPlayers().get(position));
                            mTeamAndPlayerListModel.getPlayers().get(position).setIsChecked(true);
                            mSelectedPlayerList.add(mTeamAndPlayerListModel.getPlayers().get(position));
                            setPlayerCheckedState();
                            itemView.iconLayout.destroyDrawingCache();
                            // When the 11th player is placed, for example, the finish prompt
                            // appears.
                            if (mSelectedPlayerList.size() >= 11) {
                                mTvPrompt.setVisibility(View.VISIBLE);
                                mTvPrompt.setText(R.string.battle_prompt_finish);
                            }
                            // Both grids are refreshed because the same player can appear in the
                            // hot list and in a team list.
                            mMyAdapterHot.notifyDataSetChanged();
                            mMyAdapterTeam.notifyDataSetChanged();
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {
                            mBattleEditView.lockCurrentElement(false);
                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    });

        } else {
            toast(getString(R.string.battle_prompt_select2));
        }
    }

    private void onTeamPlayerItemClick(final BattleItemView itemView, final int position) {

        // The back cell returns to the team grid and clears mIsTeamPlayer; it is ignored while an
        // icon is flying.
        if (position == 0) {
            if (mFlyView.isFlying()) return;
            mTabState = TAB_TEAM;
            mIsTeamPlayer = false;
            mMyAdapterTeam.notifyDataSetChanged();
        } else {
            // Ignores taps on cells beyond the loaded players.
            if (position - 1 >= mPlayerList.size()) return;
            if (mBattleEditView.isCheckElement()) {
                if (mSelectedPlayerList.contains(mPlayerList.get(position - 1))) {
                    toast(getString(R.string.battle_prompt_checked));
                    return;
                }

                if (mFlyView.isFlying()) return;

                if (mBattleEditView.getCurrentElementPlayerEntity() != null) {
                    mBattleEditView.getCurrentElementPlayerEntity().setIsChecked(false);
                    mSelectedPlayerList.remove(mBattleEditView.getCurrentElementPlayerEntity());
                }
                itemView.iconLayout.setDrawingCacheEnabled(true);
                mFlyView.fly(itemView.iconLayout,
                        mBattleEditView.getCurrentElement().getTop(),
                        mBattleEditView.getCurrentElement().getLeft(), new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {
                                mBattleEditView.lockCurrentElement(true);
                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                mBattleEditView.lockCurrentElement(false);
                                mBattleEditView.setPlayerHeadImageAndName(itemView.iconLayout.getDrawingCache(), itemView.name.getText() + "", mPlayerList.get(position - 1));
                                mPlayerList.get(position - 1).setIsChecked(true);
                                mSelectedPlayerList.add(mPlayerList.get(position - 1));
                                setPlayerCheckedState();
                                itemView.iconLayout.destroyDrawingCache();
                                if (mSelectedPlayerList.size() >= 11) {
                                    mTvPrompt.setVisibility(View.VISIBLE);
                                    mTvPrompt.setText(R.string.battle_prompt_finish);
                                }
                                mMyAdapterTeam.notifyDataSetChanged();
                                mMyAdapterHot.notifyDataSetChanged();
                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {
                                mBattleEditView.lockCurrentElement(false);
                            }

                            @Override
                            public void onAnimationRepeat(Animator animation) {

                            }
                        });
            } else {
                toast(getString(R.string.battle_prompt_select2));
            }
        }
    }

    /**
     * Rebuilds the isChecked flags of both player sources from mSelectedPlayerList. Each flag is
     * cleared, then set wherever an entry is equal to a selected player. A player removed from the
     * selection therefore loses its mark, and an entity loaded later is marked if it equals one
     * already chosen.
     */
    private void setPlayerCheckedState() {
        if (mTeamAndPlayerListModel != null && mSelectedPlayerList != null && mTeamAndPlayerListModel.getPlayers() != null) {
            for (int i = 0; i < mTeamAndPlayerListModel.getPlayers().size(); i++) {
                mTeamAndPlayerListModel.getPlayers().get(i).setIsChecked(false);
            }
            for (int i = 0; i < mSelectedPlayerList.size(); i++) {
                for (int j = 0; j < mTeamAndPlayerListModel.getPlayers().size(); j++) {
                    if (mSelectedPlayerList.get(i).equals(mTeamAndPlayerListModel.getPlayers().get(j))) {
                        mTeamAndPlayerListModel.getPlayers().get(j).setIsChecked(true);
                    }
                }
            }
        }

        if (mPlayerList != null && mSelectedPlayerList != null) {
            for (int i = 0; i < mPlayerList.size(); i++) {
                mPlayerList.get(i).setIsChecked(false);
            }
            for (int i = 0; i < mSelectedPlayerList.size(); i++) {
                for (int j = 0; j < mPlayerList.size(); j++) {
                    if (mSelectedPlayerList.get(i).equals(mPlayerList.get(j))) {
                        mPlayerList.get(j).setIsChecked(true);
                    }
                }
            }
        }
    }

    @Override
    public boolean onLeftTrigger() {
        return mIsLeftTrigger;
    }

    /**
     * The only extra set is isFromCircle, so no scheme data is in the launch intent beyond that.
     */
    public static void start(Context context, boolean isFromCircle) {
        Intent intent = new Intent(context, BattleArrayMasterEditActivity.class);
        intent.putExtra("isFromCircle", isFromCircle);
        context.startActivity(intent);
    }

    @Override
    public void requestTeamAndPlayerListOk(TeamAndPlayerListModel model) {
        // Kept for the click handlers, which look up players and teams by cell index; each adapter
        // gets its own copy of the lists.
        mTeamAndPlayerListModel = model;
        mMyAdapterHot.setData(model);
        mMyAdapterTeam.setData(model);
    }

    @Override
    public void requestTeamAndPlayerListError(final VolleyError error) {
        String message;
        // Network errors get a fixed message; other errors use the helper's text, and an empty
        // result falls back to request_fail.
        if (AppUtils.isNetworkError(error)) {
            message = getString(R.string.network_not_good);
        } else {
            message = ErrorMessageHelper.getErrorMessage(error, this);
        }
        mEmptyView.showNothingData(R.drawable.no_network, TextUtils.isEmpty(message) ? getString(R.string.request_fail) : message, getString(R.string.refresh_retry));
        // Retry repeats the full team-and-player request.
        mEmptyView.setOnRefresh(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                requestTeamAndPlayerList();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public void requestPlayerListByTeamIdOk(final List<TeamAndPlayerListModel.PlayersEntity> result) {
        // A null or empty result keeps the previous mPlayerList, or null, which gives the grid
        // zero rows, yet the view still switches to TAB_TEAM_PLAYER.
        if (result != null && result.size() > 0) {
            if (mPlayerList == null) {
                mPlayerList = new ArrayList<>();
            } else {
                mPlayerList.clear();
            }
            mPlayerList.addAll(result);
        }
        // Marks players already in the lineup when the new team's entities are shown.
        setPlayerCheckedState();
        mTabState = TAB_TEAM_PLAYER;
        mIsTeamPlayer = true;
        mGridViewTeam.scrollToPosition(0);
        mMyAdapterTeam.notifyDataSetChanged();
    }

    @Override
    public void requestPlayerListByTeamIdError(final VolleyError error, final int teamId) {
        String message;
        if (AppUtils.isNetworkError(error)) {
            message = getString(R.string.network_not_good);
        } else {
            message = ErrorMessageHelper.getErrorMessage(error, this);
        }
        mEmptyView.showNothingData(R.drawable.no_network, TextUtils.isEmpty(message) ? getString(R.string.request_fail) : message, getString(R.string.refresh_retry));
        mEmptyView.setOnRefresh(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Retry uses the team id captured from the failed request.
                requestPlayerListByTeamId(teamId);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    private void requestTeamAndPlayerList() {
        getMvpPresenter().loadPlayers();
    }

    private void requestPlayerListByTeamId(int teamId) {
        // The presenter is given the team id; the result arrives in requestPlayerListByTeamIdOk or
        // requestPlayerListByTeamIdError.
        getMvpPresenter().setTeamIndex(teamId);
    }

    private void toast(String msg) {
        AppUtils.showToast(this, msg, true);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the last snapshot written by saveBitmap for this instance.
        File tempImage = new File(getCacheDir(), tempName);
        if (tempImage.exists()) {
            tempImage.delete();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Every start after the first, such as returning from the preview, hides the prompt.
        if (!isFirstRun) {
            mTvPrompt.setVisibility(View.INVISIBLE);
        }
        isFirstRun = false;
    }

    public void saveBitmap(Bitmap bitmap, Intent intent) {
        File tempImage = new File(getCacheDir(), tempName);
        // The path goes into the intent only after a successful write, so a failed save, for
        // example on a null bitmap, leaves it out. Such an exception is printed and swallowed.
        // Every save reuses the same file name, so the old snapshot is removed first. The file is
        // deleted again in onDestroy.
        if (tempImage.exists()) {
            tempImage.delete();
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(tempImage);
            // JPEG at quality 70; compress returns false when the bitmap could not be written.
            boolean written = bitmap.compress(Bitmap.CompressFormat.JPEG, 70, out);
            out.flush();
            if (written) {
                intent.putExtra("battle", tempImage.getAbsolutePath());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private ProgressDialog mDialog;

    private void dismissDialog() {
        // The dialog is dismissed only while the activity is alive, because the task can finish
        // after it has closed.
        if (!isDestroyed() && !isFinishing() && mDialog != null) {
            mDialog.dismiss();
        }
    }

    private void showDialog() {
        // Created once and reused on each save; touches outside it do not dismiss it.
        if (mDialog == null) {
            mDialog = new ProgressDialog(this);
            mDialog.setCanceledOnTouchOutside(false);
        }
        if (mDialog != null) {
            mDialog.show();
        }
    }

    @Override
    public void showEmptyView(boolean show) {
        mEmptyView.show(show);
    }

    @Override
    public TeamPlayerPresenter createMvpPresenter() {
        // The presenter gets this activity's request tag.
        return new TeamPlayerListPresenter(getRequestTag());
    }

}
