/*
 * Fills each player row of a team member list from a TeamMemberInfoEntity, showing rank, photo,
 * name, birth date and one statistic value.
 */
package app.ranking;

import com.quaderel.news.model.TeamMemberInfoEntity;
import com.quaderel.news.stats.R;
import com.quaderel.news.util.AppUtils;
import com.quaderel.news.view.UnifyImageView;
import com.quaderel.news.view.draggridview.BaseQuickAdapter;
import com.quaderel.news.view.draggridview.BaseViewHolder;

import java.util.List;

public class TeamMemberAdapter extends BaseQuickAdapter<TeamMemberInfoEntity> {
    public TeamMemberAdapter(List<TeamMemberInfoEntity> data) {
        super(R.layout.item_team_info_player, data);
    }

    @Override
    public void convert(BaseViewHolder helper, TeamMemberInfoEntity item) {
        helper.setText(R.id.tv_rank, item.rank);
        UnifyImageView imageView = (UnifyImageView) helper.getView(R.id.iv_header);
        imageView.setImageURI(item.person_logo);
        helper.setText(R.id.tv_name, item.person_name);
        helper.setText(R.id.tv_birthday, item.birth_date);
        // Only the first entry of statistic_v1 is shown; when AppUtils.isEmpty judges it empty,
        // the value text is cleared so a recycled row shows no earlier number.
        if (AppUtils.isEmpty(item.statistic_v1)) {
            helper.setText(R.id.tv_item_value, "");
        } else {
            helper.setText(R.id.tv_item_value, item.statistic_v1.get(0));
        }
    }
}
