/*
 * Shows a vertical list of feed channels and lets the user prune it. Channel lists arrive over
 * EventBus as ChannelsEvent and replace the adapter data. A tap on the first row opens the
 * subscription editor, and a tap on any later row removes that row and posts a
 * ChannelRemovedEvent. init wires the list and registers on the bus once the activity exists, and
 * onDestroy unregisters.
 */
package com.quaderel.news.feed.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.quaderel.news.R;
import com.quaderel.news.feed.contract.FocusPlayerContract;
import com.quaderel.news.feed.activity.SubscriptionEditActivity;
import com.quaderel.news.feed.adapter.SubscriptionEditAdapter;
import com.quaderel.news.feed.presenter.FocusPlayerPresenterImpl;
import com.quaderel.news.mvp.base.fragment.MvpFragment;
import com.quaderel.news.view.ProgressDialog;
import com.quaderel.news.view.recyclerview.BaseLinearLayoutManager;
import com.alnodor.news.core.event.ChannelRemovedEvent;
import com.alnodor.news.core.model.FeedChannelModel;
import com.alnodor.news.core.model.MajorTeamGsonModel;
import com.alnodor.news.core.scheme.SubscriptionEditScheme;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class FocusPlayerFragment extends MvpFragment<Object, FocusPlayerContract.Presenter> {
  private RecyclerView recyclerView ;

  private SubscriptionEditAdapter adapter;

  private MajorTeamGsonModel majorTeamGsonModel;
  private ProgressDialog dialog;
  private View view;

  private List<String> unFollow = new ArrayList<>();

  public static FocusPlayerFragment newInstance() {
    return new FocusPlayerFragment();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.focus_player;
  }

  @Override
  protected void initView(View view) {

  }

  @Override
  protected void setListener() {

  }


  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // init runs here because it looks the list up through getView(), which must already return the
    // inflated layout.
    init();
  }

  @Override
  public FocusPlayerContract.Presenter createMvpPresenter() {
    return new FocusPlayerPresenterImpl(getRequestTag());
  }

  public Context context;


  public void init(){
    context = getActivity();
    recyclerView = (RecyclerView) getView().findViewById(R.id.recylerView);
    BaseLinearLayoutManager manager = new BaseLinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
    recyclerView.setLayoutManager(manager);
    recyclerView.setFocusable(false);
    adapter = new SubscriptionEditAdapter(context, 0){
      @Override
      public void onItemClick(int position, FeedChannelModel channel) {
        // the first item opens the subscription editor, the others are removed
        if (position == 0) {
          // The cast assumes the host is SubscriptionEditActivity, so any other host throws
          // ClassCastException; a detached fragment gets null and skips the launch.
          SubscriptionEditActivity activity = (SubscriptionEditActivity) getActivity();
          if (activity != null) {
            Intent intent = new SubscriptionEditScheme.Builder()
                    .setUnFollowList(activity.getUnFollowList())
                    .build()
                    .toIntent(FocusPlayerFragment.this.context);
            getContext().startActivity(intent);
          }
        } else {
          // Guards against a stale click position after the data has shrunk.
          if(position < adapter.getData().size()) {
            adapter.getData().remove(position);
            // A size of 1 means only the first row is left: with three rows, two removals leave
            // one, so the hook fires before the event is posted.
            if(adapter.getData().size() == 1){
              onAllItemRemoved();
            }
            // The count sent includes the first row.
            EventBus.getDefault().post(new ChannelRemovedEvent(channel, adapter.getData().size()));
            adapter.notifyDataSetChanged();
          }
        }

      }
    };
    recyclerView.setAdapter(adapter);
    // EventBus rejects registering the same subscriber twice, so a repeated init must not register
    // again.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }
  }


  /**
   * EventBus delivers this on the main thread; events posted before init registered the fragment
   * are not received.
   */
  public void onEventMainThread(ChannelsEvent event) {
    adapter.setData(event.channels);
  }


  /**
   * Empty hook called when only the first row remains, meant for overriding.
   */
  public void onAllItemRemoved(){

  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  public static class ChannelsEvent {
    public List<FeedChannelModel> channels;

    public ChannelsEvent(List<FeedChannelModel> _channels) {
      this.channels = _channels;
    }
  }
}
