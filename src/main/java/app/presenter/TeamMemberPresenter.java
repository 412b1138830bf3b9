/*
 * Fetches a team's roster and flattens its grouped lists into the single row list the view
 * displays. Each group that has members adds a header row, then either coach rows pairing two
 * people per row or the group's own member rows. itemType marks the row kind: 2 for a plain
 * header, 1 for a coach pair, 4 for a header with four or more statistics, and 3 for members under
 * such a header. Rows are appended to the members field, and the whole list is handed to
 * notifyListView.
 */
package app.presenter;

import com.quaderel.news.model.TeamMemberInfoEntity;
import com.quaderel.news.stats.R;
import com.quaderel.news.stats.entity.TeamMemberEntity;
import com.quaderel.news.stats.entity.TeamMemberListEntity;
import com.android.volley.VolleyError;

import app.config3.ServerUrls;
import app.http.TypedResponseListener;
import app.mvp.base.BaseMvpModel;
import app.mvp.base.BasePresenter;
import app.stats.view.TeamMemberView;

import java.util.ArrayList;
import java.util.List;

public class TeamMemberPresenter extends BasePresenter<TeamMemberView>
        implements app.stats.view.TeamMemberPresenter {

    public final BaseMvpModel requester;
    /**
     * Created empty in the constructor; each accepted reply appends its rows to it.
     */
    public List<TeamMemberInfoEntity> members;

    public TeamMemberPresenter(String seed) {
        super(seed);
        requester = new BaseMvpModel(seed);
        members = new ArrayList<>();
    }

    @Override
    public void showMemberMessage(String team_id) {
        StringBuilder builder = new StringBuilder();
        // This request uses sportDataHost rather than the v2 host, e.g. team "123" gives
        // sportDataHost + "/soccer/biz/af/v1/team/member/123".
        builder.append(ServerUrls.sportDataHost).append("/soccer/biz/af/v1/team/member")
                .append("/").append(team_id);
        requester.httpGet(builder.toString(), TeamMemberEntity.class, new TypedResponseListener<TeamMemberEntity>
                () {
            @Override
            public void onResponse(TeamMemberEntity response) {
                // A reply that arrives after the view has detached is dropped without touching
                // members.
                if (!isViewAttached()) {
                    return;
                }
                // A null reply or an empty group list shows the no-data state instead of the list.
                if (response != null && response.data != null && response.data.list != null
                        && response.data.list.size() > 0) {
                    for (TeamMemberListEntity memberList : response.data.list) {
                        // Groups with no members are skipped entirely, so no header is added
                        // without rows under it.
                        if (memberList == null || memberList.data == null || memberList.data.size() == 0) {
                            continue;
                        }
                        //头部分组header放一个专用类，添加到adapter的datalist中
                        TeamMemberInfoEntity header = new TeamMemberInfoEntity();
                        header.title = memberList.title;
                        header.statistic_v1 = memberList.statistics;
                        header.itemType = 2;
                        members.add(header);
                        if ("coach".equals(memberList.type)) {
                            //如果是对应列表type是教练，则通过两列展示
                            int count = memberList.data.size() % 2 == 0 ? (memberList.data.size() / 2) : (memberList
                                    .data.size() / 2 + 1);
                            for (int i = 0; i < count; i++) {
                                TeamMemberInfoEntity temp = new TeamMemberInfoEntity();
                                temp.left = memberList.data.get(i * 2);
                                // The right cell is filled only when a partner exists, so an odd
                                // last row leaves right null.
                                if ((i * 2 + 1) < memberList.data.size()) {
                                    temp.right = memberList.data.get(i * 2 + 1);
                                }
                                temp.itemType = 1;
                                members.add(temp);
                            }
                        } else {
                            //当前组头中如果有多个统计项目，放到其中，并修改为特殊显示类型
                            List<String> s = header.statistic_v1;
                            // With four or more statistics the header becomes type 4 and each
                            // member becomes type 3. With fewer, the header stays type 2 and the
                            // members keep the type they arrived with.
                            if (s != null && s.size() >= 4) {
                                header.itemType = 4;
                                for (TeamMemberInfoEntity tmp : memberList.data) {
                                    tmp.itemType = 3;
                                }
                            }
                            members.addAll(memberList.data);
                        }
                    }
                    // The empty state is cleared before the full accumulated list is passed to the
                    // view.
                    getView().showEmpty(false);
                    getView().notifyListView(members);
                } else {
                    getView().showEmpty(R.string.no_data);
                }
            }

            @Override
            public void onCache(TeamMemberEntity response) {

            }

            @Override
            public void onNotModify() {

            }

            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
    }
}
