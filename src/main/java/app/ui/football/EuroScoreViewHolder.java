/*
 * Fills one row of a score table, either as a header row or as a team row. The adapter calls
 * setColumnWidths with the row width: six score columns get an eighth each, the number column a
 * twelfth, and the name block takes what is left. It then calls bind, which branches on
 * model.type: type 1 fills the labels from model.header and restyles the row, and any other type
 * reads model.model and attaches a team touch listener. Both methods return the holder, so the
 * calls can be chained.
 */
package app.ui.football;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaderel.news.listener.TeamOnTouchListener;
import com.quaderel.news.model.data.EuroScoreModel;
import com.quaderel.news.model.data.EuroScoreUIModel;
import com.quaderel.news.stats.R;
import com.quaderel.news.util.AppUtils;
import com.quaderel.news.view.LocaleTextView;
import com.quaderel.news.view.UnifyImageView;

public class EuroScoreViewHolder extends RecyclerView.ViewHolder {

    public final UnifyImageView nationIcon;

    public final TextView nationNameView;

    public final LocaleTextView integralAllView;

    public final LocaleTextView integral1View;

    public final LocaleTextView integral2View;

    public final LocaleTextView integral3View;

    public final LocaleTextView integral4View;

    public final LocaleTextView integral5View;

    public final LocaleTextView numberView;

    public final View infoLayout;
    public final View layout;

    public final View greenLineView;

    public final View greyLineView;

    public EuroScoreViewHolder(View itemView) {
        super(itemView);
        numberView = itemView.findViewById(R.id.tv_number);
        nationIcon = itemView.findViewById(R.id.icon_nation);
        nationNameView = itemView.findViewById(R.id.tv_nation_name);
        integralAllView = itemView.findViewById(R.id.tv_integral_all);
        integral1View = itemView.findViewById(R.id.tv_integral_1);
        integral2View = itemView.findViewById(R.id.tv_integral_2);
        integral3View = itemView.findViewById(R.id.tv_integral_3);
        integral4View = itemView.findViewById(R.id.tv_integral_4);
        integral5View = itemView.findViewById(R.id.tv_integral_5);
        greenLineView = itemView.findViewById(R.id.greenline_playerrank);
        greyLineView = itemView.findViewById(R.id.greyline_playerrank);
        infoLayout = itemView.findViewById(R.id.info_layout);
        layout = itemView.findViewById(R.id.layout);
    }

    /**
     * 设置列宽
     *
     * @param totalWidth 总宽度
     * @return 当前对象
     */
    public EuroScoreViewHolder setColumnWidths(int totalWidth) {
        // Integer division, so any remainder drops out here and lands in infoLayout below. For
        // example, a totalWidth of 1080 gives 135 px per score column.
        int percentWidth = totalWidth/8;
        // Writing the width into the existing params keeps the other values from the layout XML.
        // Passing the params back to setLayoutParams is what asks the view to lay itself out
        // again.
        integralAllView.getLayoutParams().width = percentWidth;
        integralAllView.setLayoutParams(integralAllView.getLayoutParams());
        integral1View.getLayoutParams().width = percentWidth;
        integral1View.setLayoutParams(integral1View.getLayoutParams());
        integral2View.getLayoutParams().width = percentWidth;
        integral2View.setLayoutParams(integral2View.getLayoutParams());
        integral3View.getLayoutParams().width = percentWidth;
        integral3View.setLayoutParams(integral3View.getLayoutParams());
        integral4View.getLayoutParams().width = percentWidth;
        integral4View.setLayoutParams(integral4View.getLayoutParams());
        integral5View.getLayoutParams().width = percentWidth;
        integral5View.setLayoutParams(integral5View.getLayoutParams());
        // With totalWidth 1080 the number column gets 1080/12 = 90 px.
        numberView.getLayoutParams().width = totalWidth/12;
        numberView.setLayoutParams(numberView.getLayoutParams());
        // The sum covers the total column plus the five numbered columns, six in all. With 1080
        // that is 6×135 + 90 = 900, so infoLayout gets the remaining 180 px. The fractions add up
        // to 6/8 + 1/12, which leaves about a sixth of the row for the name block.
        int width = percentWidth+percentWidth+percentWidth+percentWidth+percentWidth+percentWidth+numberView.getLayoutParams().width;
        infoLayout.getLayoutParams().width = totalWidth-width;
        infoLayout.setLayoutParams(infoLayout.getLayoutParams());
        return this;
    }

    /**
     * 数据绑定
     *
     * @param context 上下文对象
     * @param model 数据
     * @return 当前对象
     */
    public EuroScoreViewHolder bind(Context context, EuroScoreUIModel model) {
        //设置标题
        if (model.type == 1) {
            // The header needs at least seven labels, indices 0 to 6. With fewer, nothing is set,
            // but the method still returns early, so a recycled row keeps the text and styling of
            // its earlier binding.
            String[] header = model.header;
            if (null != header && header.length >= 7) {
                nationNameView.setText(header[0]);
                integralAllView.setText(header[1]);
                integral1View.setText(header[2]);
                integral2View.setText(header[3]);
                integral3View.setText(header[4]);
                integral4View.setText(header[5]);
                integral5View.setText(header[6]);
                // In a header row the icon is removed from the layout and the row padding is
                // cleared. Only the name label keeps 4dp of vertical padding, converted to pixels
                // by AppUtils.dip2px.
                nationIcon.setVisibility(View.GONE);
                infoLayout.setPadding(0,0,0,0);
                layout.setPadding(0,0,0,0);
                nationNameView.setPadding(0, AppUtils.dip2px(context,4.0f), 0, AppUtils.dip2px(context,4.0f));
                layout.setBackgroundResource(R.color.lib_color_bg6);
            }
            return this;
        }
        //设置子项数据
        EuroScoreModel model1 = model.model;
        // sort is passed to setText unchanged. Every text field after it is first turned into ""
        // when it is null or empty, since TextUtils.isEmpty treats both the same.
        numberView.setText(model1.sort);
        nationIcon.setImageURI(AppUtils.toImageUri(model1.team_logo));
        String res = TextUtils.isEmpty(model1.team_name) ? "" : model1.team_name;
        nationNameView.setText(res);
        String total_score = TextUtils.isEmpty(model1.total_score) ? "" : model1.total_score;
        integralAllView.setText(total_score);
        String col1 = TextUtils.isEmpty(model1.getCol1()) ? "" : model1.getCol1();
        integral1View.setText(col1);
        String col2 = TextUtils.isEmpty(model1.getCol2()) ? "" : model1.getCol2();
        integral2View.setText(col2);
        String col3 = TextUtils.isEmpty(model1.getCol3()) ? "" : model1.getCol3();
        integral3View.setText(col3);
        String col4 = TextUtils.isEmpty(model1.getCol4()) ? "" : model1.getCol4();
        integral4View.setText(col4);
        String col5 = TextUtils.isEmpty(model1.getCol5()) ? "" : model1.getCol5();
        integral5View.setText(col5);

        // A view holds one touch listener, so each bind replaces the one set for the row's earlier
        // team.
        itemView.setOnTouchListener(new TeamOnTouchListener(model1.team_id, context));
        return this;
    }
}
