/*
 * Shows a team's coaching history as a RecyclerView list in which each row gives a coach's photo,
 * name, colored win/draw/loss record, tenure text and date range, and starts an activity from an
 * intent built from the coach's scheme when tapped. Lists longer than ten coaches start folded:
 * getItemCount, getItemViewType and onBindViewHolder all read the shared expanded flag, which
 * turns position 10 into a toggle row instead of a coach. Tapping that row clears the flag and
 * refreshes, after which every coach is listed; nothing in the class sets the flag back to true.
 */
package app.ranking;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.intent.SchemeHelper;

import com.quaderel.news.model.TeamHistoryCoachModel;
import com.quaderel.news.stats.R;
import com.quaderel.news.view.UnifyImageView;

import java.util.List;

public class CoachHistoryAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<TeamHistoryCoachModel> items;
    /**
     * True while a list of more than ten coaches is folded to ten rows plus a toggle row; only the
     * toggle row's click listener clears it.
     */
    private boolean expanded = true;
    private final LayoutInflater inflater;

    public CoachHistoryAdapter(Context context, List<TeamHistoryCoachModel> items) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Fills one coach row; context.getColor(int) below dates from API 23, and the annotation
     * silences lint's NewApi check for it.
     */
    @SuppressLint("NewApi")
    private void bindCoachItem(final CoachViewHolder coachViewHolder, final TeamHistoryCoachModel model) {
        coachViewHolder.logo.setImageURI(model.person.logo);
        coachViewHolder.name.setText(model.person.name);
        try {
            // With no games recorded, the record line is cleared instead of showing 0/0/0.
            if(model.win == 0 && model.draw == 0 && model.loss == 0){
                coachViewHolder.record.setText(null);
            }else {
                // For win_rate 55 with 11 wins, 4 draws and 5 losses, the text ends in
                // "55%(11/4/5)", with 11, 4 and 5 in the win, second_y and loss colors.
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                spannableStringBuilder.append(context.getString(R.string.win_rate));
                spannableStringBuilder.append(model.win_rate).append("%(");
                // Each start offset is taken just before its count is appended, and the span ends
                // at the new length, so only the digits are tinted.
                int len1 = spannableStringBuilder.length();
                spannableStringBuilder.append(String.valueOf(model.win));
                spannableStringBuilder.setSpan(new ForegroundColorSpan(context.getColor(R.color.win_color)), len1, spannableStringBuilder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.append("/");
                int len2 = spannableStringBuilder.length();
                spannableStringBuilder.append(String.valueOf(model.draw));
                spannableStringBuilder.setSpan(new ForegroundColorSpan(context.getColor(R.color.second_y)), len2, spannableStringBuilder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.append("/");
                int len3 = spannableStringBuilder.length();
                spannableStringBuilder.append(String.valueOf(model.loss));
                spannableStringBuilder.setSpan(new ForegroundColorSpan(context.getColor(R.color.loss_color)), len3, spannableStringBuilder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.append(")");
                coachViewHolder.record.setText(spannableStringBuilder);
            }
        } catch (Exception e) {
            // Any failure while building the record is only printed; the tenure, dates and click
            // handler below are still set.
            e.printStackTrace();
        }
        coachViewHolder.time.setText(model.time);
        coachViewHolder.date.setText(model.start_date + "~" + model.end_date);
        coachViewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Any failure building the intent or starting the activity is printed, and the
                    // tap then does nothing.
                    Intent intent = SchemeHelper.createIntentFromScheme(context, model.person.scheme);
                    context.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    // While expanded is true, only the first 10 items plus a toggle row are shown.
    @Override
    public int getItemCount() {
        // An empty or null list shows nothing. Up to 10 coaches shows all of them with no
        // toggle. Otherwise the row count depends on the flag: 11 rows while it is true, the full
        // list once it is false.
        if(items == null || items.isEmpty()){
            return 0;
        }
        if(items.size() <= 10){
            return items.size();
        }else if (expanded){
            return 11;
        } else {
            return items.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Type 2 marks the toggle row and occurs only while folded; getItemCount then gives 11
        // rows, so position 10 alone gets it.
        if(expanded && position >= 10) {
            return 2;
        } else {
            return 1;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Past-the-end positions and null entries stay unbound; in a folded list position 10 lies
        // inside the list, so the toggle row is wired only if that entry is non-null.
        TeamHistoryCoachModel model = position >= items.size() ? null : items.get(position);
        if(model == null){
            return;
        }
        // A list of exactly ten coaches fails the < 10 test but still binds as coaches below,
        // since getItemViewType gives 1 for positions 0 to 9.
        if(!expanded || getItemCount() < 10) {
            bindCoachItem((CoachViewHolder) holder, model);
        } else {
            if (getItemViewType(position) == 1) {
                bindCoachItem((CoachViewHolder) holder, model);
            } else {
                ExpandViewHolder expandViewHolder = (ExpandViewHolder) holder;
                expandViewHolder.expandLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The check stops a second tap from refreshing again; the refresh makes
                        // getItemCount return the full size and rebinds row 10 as a coach.
                        if (expanded) {
                            expanded = false;
                            notifyDataSetChanged();
                        }
                    }
                });
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if(viewType == 1){
            View view = inflater.inflate(R.layout.item_team_history_coach, null);
            CoachViewHolder viewHolder = new CoachViewHolder(view);
            return viewHolder;
        }else{
            View view = inflater.inflate(R.layout.item_team_coach_expand, null);
            // Inflating without a parent drops the layout root's own parameters, so the toggle row
            // gets full width and a fixed height here.
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, context.getResources().getDimensionPixelSize(R.dimen.team_coach_expand_height)));
            return new ExpandViewHolder(view);
        }
    }

    /**
     * Swaps only the reference; rows change after a notify call on this adapter, and the expanded
     * flag keeps its current value.
     */
    public void setData(List<TeamHistoryCoachModel> histories){
        items = histories;
    }

    /**
     * Child views of one coach row, looked up once by id when the row is inflated.
     */
    class CoachViewHolder extends RecyclerView.ViewHolder {

        UnifyImageView logo;
        TextView name;
        TextView record;
        TextView time;
        TextView date;
        TextView emptyView;
        LinearLayout itemLayout;
        LinearLayout nameLayout;
        LinearLayout dateLayout;

        public CoachViewHolder(@NonNull View itemView) {
            super(itemView);
            logo = itemView.findViewById(R.id.coach_logo);
            name = itemView.findViewById(R.id.coach_name);
            record = itemView.findViewById(R.id.coach_record);
            time = itemView.findViewById(R.id.coach_time);
            date = itemView.findViewById(R.id.coach_date);
            emptyView = itemView.findViewById(R.id.empty);
            nameLayout = itemView.findViewById(R.id.ll_name);
            dateLayout = itemView.findViewById(R.id.ll_date);
            itemLayout = itemView.findViewById(R.id.item_coach_layout);
        }
    }

    class ExpandViewHolder extends RecyclerView.ViewHolder {
        LinearLayout expandLayout;
        public ExpandViewHolder(@NonNull View itemView) {
            super(itemView);
            expandLayout = itemView.findViewById(R.id.coach_expand_ll);
        }
    }
}
