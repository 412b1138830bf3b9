/*
 * Shows a list of group chats fetched as JSON from the app's own server and opens the chosen one
 * in ChatActivity. createView builds the action bar and inflates the list layout. setupView wires
 * the adapter, empty view and click handler, then starts request, whose callback parses the reply
 * into UserEntity items. sortUserList puts chats the user has joined ahead of the rest, and it
 * runs again in onResume so join state changed elsewhere shows up. Tapping a chat not yet joined
 * first resolves its username through ConnectionsManager, with mDialog shown as progress, before
 * the chat screen opens.
 */
package org.callavo.ui;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import org.callavo.messenger.AndroidUtilities;
import org.callavo.messenger.LocaleController;
import org.callavo.messenger.MessagesController;
import org.callavo.messenger.MessagesStorage;
import org.callavo.messenger.R;
import org.callavo.net.HttpAsyncTask;
import org.callavo.net.HttpCallBack;
import org.callavo.tgnet.ConnectionsManager;
import org.callavo.tgnet.RequestDelegate;
import org.callavo.tgnet.TLObject;
import org.callavo.tgnet.TLRPC;
import org.callavo.ui.ActionBar.ActionBar;
import org.callavo.ui.ActionBar.BaseFragment;
import org.callavo.ui.ActionBar.Theme;
import org.callavo.ui.Components.LayoutHelper;
import org.callavo.ui.custom.Config;
import org.callavo.ui.custom.EmptyView;
import org.callavo.ui.custom.IntroAdapter;
import org.callavo.ui.custom.ProgressDialog;
import org.callavo.ui.custom.UserEntity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HotActivity extends BaseFragment {
    private EmptyView mEmptyView;
    private IntroAdapter mIntroAdapter;
    private ListView mListView;
    /**
     * Created lazily on the first tap that needs a username lookup and reused for later taps.
     */
    private ProgressDialog mDialog;
    private static final String TAG = "HotActivity";

    @Override
    public boolean onFragmentCreate() {
        return super.onFragmentCreate();
    }

    @Override
    public View createView(Context context) {
        actionBar.setBackButtonImage(R.drawable.ic_ab_back);
        actionBar.setAllowOverlayTitle(false);
        actionBar.setBackgroundResource(R.color.lib_color_bg3);
        actionBar.setTitle(LocaleController.getString("all_groups", R.string.all_groups));
        actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuOnItemClick() {
            @Override
            public void onItemClick(int id) {
                // Item id -1 finishes the fragment; every other id is ignored.
                if (id == -1) {
                    finishFragment();
                }
            }
        });

        fragmentView = new FrameLayout(context);
        FrameLayout frameLayout = (FrameLayout) fragmentView;
        frameLayout.setBackgroundColor(Theme.getColor("windowBackgroundGray"));
        // Inflated with a null root, so the layout's own root parameters are not applied; the
        // MATCH_PARENT frame parameters passed to addView below size it instead.
        View view = View.inflate(getParentActivity(), R.layout.layout_activity_intro, null);
        setupView(view);

        frameLayout.addView(view, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT));

        return fragmentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // mIntroAdapter is null until createView has run setupView. Re-sorting rereads
        // isChatJoined for every item, so a chat joined from ChatActivity moves into the joined
        // group and gets its join flag set when this screen returns.
        if (mIntroAdapter != null) {
            List<UserEntity> list = mIntroAdapter.getUserEntities();
            if (list != null && !list.isEmpty()) {
                list = sortUserList(list);
                mIntroAdapter.setUserEntities(list);
                mIntroAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Must run after the layout is inflated, since it looks up list_view and empty_layout in it.
     * It ends by calling request, so the adapter and empty view already exist when the network
     * callback fills them.
     */
    private void setupView(View view) {
        mListView = (ListView) view.findViewById(R.id.list_view);
        mEmptyView = (EmptyView) view.findViewById(R.id.empty_layout);
        // Starts with no items; the list is filled only by request's callback and re-sorted in
        // onResume.
        mIntroAdapter = new IntroAdapter(getParentActivity(), null, true);
        mListView.setAdapter(mIntroAdapter);
        // While the adapter is empty the ListView hides itself and shows mEmptyView instead.
        mListView.setEmptyView(mEmptyView);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                final Bundle args = new Bundle();
                // The entity id is parsed as the chat id, and the same Bundle carrying chat_id
                // goes to ChatActivity in both branches below.
                int chatId = Integer.parseInt(((UserEntity) mIntroAdapter.getItem(position)).getId());
                args.putInt("chat_id", chatId);
                // Joined chats open at once; other chats have their username resolved first.
                if (MessagesController.getInstance().isChatJoined(chatId)) {
                    presentFragment(new ChatActivity(args));
                } else {
                    final String username = ((UserEntity) mIntroAdapter.getItem(position)).getUsername();
                    TLRPC.TL_contacts_resolveUsername req = new TLRPC.TL_contacts_resolveUsername();
                    req.username = username;
                    if (mDialog == null) {
                        mDialog = new ProgressDialog(getParentActivity());
                    }
                    mDialog.show();
                    // The reply is handled by posting to the UI thread, since it cancels a dialog
                    // and presents a fragment.
                    ConnectionsManager.getInstance().sendRequest(req, new RequestDelegate() {
                        @Override
                        public void run(final TLObject response, final TLRPC.TL_error error) {
                            AndroidUtilities.runOnUIThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The dialog is cancelled for both outcomes, but only while
                                    // the fragment still has a host activity.
                                    if (getParentActivity() != null && mDialog.isShowing()) {
                                        mDialog.cancel();
                                    }

                                    // The cast comes before the error check; when there is an
                                    // error the reply is not used further.
                                    TLRPC.TL_contacts_resolvedPeer resolvedturn = (TLRPC.TL_contacts_resolvedPeer) response;
                                    if (error == null) {
                                        // On success the resolved users and chats are stored both
                                        // in the in-memory MessagesController and in
                                        // MessagesStorage before ChatActivity is presented with
                                        // the chat_id of the tapped item.
                                        MessagesController.getInstance().putUsers(resolvedturn.users, false);
                                        MessagesController.getInstance().putChats(resolvedturn.chats, false);
                                        MessagesStorage.getInstance().putUsersAndChats(resolvedturn.users, resolvedturn.chats, false, true);
                                        Log.d("defaultchannel", "addDefaultChannel::TL_contacts_resolveUsername done");
                                        // The chat screen opens once the username resolved to
                                        // a chat, whether or not the user is in it.
                                        if (!resolvedturn.chats.isEmpty()) {
                                            presentFragment(new ChatActivity(args));
                                        }
                                    } else {
                                        if (getParentActivity() != null && mDialog.isShowing()) {
                                            mDialog.cancel();
                                        }
                                    }
                                }
                            });
                        }
                    });

                }
            }
        });
        request();
    }

    /**
     * 请求网络数据
     */
    private void request() {
        // The callback turns the server reply into UserEntity items; onFail leaves whatever the
        // adapter already holds unchanged.
        HttpAsyncTask task = new HttpAsyncTask(new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                dialogCancel();
                // A null result clears the adapter and sets the empty view's text; the text is set
                // only on this path.
                if(result == null){
                    mIntroAdapter.setUserEntities(null);
                    mEmptyView.setEmpty("暂无数据");
                    mIntroAdapter.notifyDataSetChanged();
                    return;
                }
                Log.i(TAG, "onSuccess result = " + result);
                List<UserEntity> userEntities = new ArrayList<>();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Items are read from the data array of the top-level object. Each needs the
                    // string fields id, avatar, member_count, last_msg_time, name and username,
                    // and a missing one throws JSONException.
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    if (jsonArray != null && jsonArray.length() > 0) {
                        int length = jsonArray.length();
                        for (int i = 0; i < length; i++) {
                            jsonObject = jsonArray.getJSONObject(i);
                            if (jsonObject != null) {
                                UserEntity userEntity = new UserEntity();
                                userEntity.setId(jsonObject.getString("id"));
                                userEntity.setAvatar(jsonObject.getString("avatar"));
                                userEntity.setMember_count(jsonObject.getString("member_count"));
                                userEntity.setLast_msg_time(jsonObject.getString("last_msg_time"));
                                userEntity.setName(jsonObject.getString("name"));
                                userEntity.setUsername(jsonObject.getString("username"));
                                // This join value comes from local state at parse time;
                                // sortUserList below checks again and overwrites it.
                                userEntity.setJoin(MessagesController.getInstance().isChatJoined(Integer.parseInt(userEntity.getId())));

                                userEntities.add(userEntity);
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // If nothing was parsed, sortUserList returns null and the adapter is given null,
                // so the empty view appears without the text set on the null-result path.
                userEntities = sortUserList(userEntities);
                mIntroAdapter.setUserEntities(userEntities);
                mIntroAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(String result) {
                dialogCancel();
            }
        });
        // The list endpoint is built from Config.getServerPath with a fixed language=en-CN query.
        task.execute(Config.getServerPath() + "app/chat/list?language=en-CN");

    }

    /**
     * Splits the list into joined and unjoined chats, keeping each group's original order. It then
     * rewrites the passed list in place and returns that same list; null or empty input returns
     * null, and null entries are dropped. Example: ids 12, 7, 30 with only 7 joined become 7, 12,
     * 30, with join true for 7 and false for the others.
     */
    private List<UserEntity> sortUserList(List<UserEntity> userEntities) {
        if (userEntities != null && !userEntities.isEmpty()) {
            List<UserEntity> unJoinedUser = new ArrayList<>();
            List<UserEntity> joinedUser = new ArrayList<>();
            for (UserEntity userEntity : userEntities) {
                if (userEntity != null) {
                    // An id that fails to parse falls back to 0, which is then checked with
                    // isChatJoined(0).
                    int id = 0;
                    try {
                        id = Integer.parseInt(userEntity.getId());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }

                    if (MessagesController.getInstance().isChatJoined(id)) {
                        userEntity.setJoin(true);
                        joinedUser.add(userEntity);
                    } else {
                        userEntity.setJoin(false);
                        unJoinedUser.add(userEntity);
                    }
                }
            }
            userEntities.clear();
            userEntities.addAll(joinedUser);
            userEntities.addAll(unJoinedUser);
            return userEntities;

        }
        return null;
    }

    /**
     * Only checks whether the host activity is still alive; it has no further effect.
     */
    private void dialogCancel() {
        if (getParentActivity() != null && !getParentActivity().isFinishing()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && getParentActivity().isDestroyed()) {
                return;
            }

        }
    }

    /**
     * @return 解析不出来的时候才-1
     */
    public static Integer parseInt(String intstr) {
        // Any unparsable input, including null, gives -1, so a real "-1" string can't be told
        // apart from a failure. The int is boxed on return, so the result is never null.
        int num = -1;
        try {
            num = Integer.parseInt(intstr);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        return num;
    }


}
