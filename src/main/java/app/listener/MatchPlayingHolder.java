/*
 * Row holder for a match in progress. onBindExtra shows the playing time; when the time ends with
 * an apostrophe, it removes it and blinks a separate indicator with a repeating animator. It then
 * updates the viewer count. bindUserHeads shows either three avatar images or an icon beside the
 * count. The inherited lastEntity is what both the time and count comparisons use, and
 * bindUserCount writes the new count back into it.
 */
package app.listener;

import android.animation.ObjectAnimator;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.quaderel.news.model.NewsMatchListModel;
import com.quaderel.news.news.R;
import com.quaderel.news.view.UnifyImageView;

import java.util.List;

public class MatchPlayingHolder extends NewsMatchViewHolder{

    public TextView userCountView;

    public UnifyImageView userHead1;
    public UnifyImageView userHead2;
    public UnifyImageView userHead3;

    public TextView flickerView;
    public List<String> userHeads;
    /**
     * Holds the one running blink animator. It is cancelled before a new one starts, or when the
     * time no longer ends with an apostrophe.
     */
    private ObjectAnimator flickerAnim;

    public MatchPlayingHolder(@NonNull View itemView) {
        super(itemView);
        userCountView = (TextView) itemView.findViewById(R.id.user_count);
        flickerView = (TextView) itemView.findViewById(R.id.flicker_view);
        userHead1 = (UnifyImageView) itemView.findViewById(R.id.user_head1);
        userHead2 = (UnifyImageView) itemView.findViewById(R.id.user_head2);
        userHead3 = (UnifyImageView) itemView.findViewById(R.id.user_head3);
    }

    @Override
    public void onBindExtra(NewsMatchListModel.NewsMatchEntity model) {
        if(lastEntity == null || TextUtils.isEmpty(lastEntity.playing_show_time) ||
                TextUtils.isEmpty(lastEntity.playing_show_time) ||
                !lastEntity.playing_show_time.equals(model.playing_show_time)) {
            if(!TextUtils.isEmpty(model.playing_show_time) &&
                    model.playing_show_time.endsWith("'")) {
                // For example, "45'" is shown as "45", with the blinking indicator taking the
                // apostrophe's place.
                matchTime.setText(model.playing_show_time.substring(0,
                        model.playing_show_time.length() - 1));
                flickerView.setVisibility(View.VISIBLE);
                if(flickerAnim != null) {
                    flickerAnim.cancel();
                }
                ObjectAnimator anim = ObjectAnimator.ofFloat(flickerView, "alpha", 0f, 1f);
                anim.setDuration(1500);
                // step interpolation: the view blinks instead of fading
                anim.setInterpolator(new Interpolator() {
                    @Override
                    public float getInterpolation(float input) {
                        // In each 1500ms cycle, alpha is 0 for the first 750ms and 1 for the last
                        // 750ms.
                        if(input < 0.5f) {
                            return 0.0f;
                        }
                        return 1.0f;
                    }
                });
                // The blink repeats until the animator is stopped.
                anim.setRepeatCount(ObjectAnimator.INFINITE);
                flickerAnim = anim;
                anim.start();
            } else {
                matchTime.setText(model.playing_show_time);
                flickerView.setVisibility(View.GONE);
                if(flickerAnim != null) {
                    flickerAnim.cancel();
                    flickerAnim = null;
                }
            }
        }
        // This runs on every bind, outside the time comparison.
        bindUserCount(model.userCount);
    }

    /**
     * When showHead is false, all avatars are hidden and the chat-count icon is put to the left of
     * the count.
     */
    public void bindUserHeads(List<String> userHeads,boolean showHead) {
        if(!showHead) {
            userHead1.setVisibility(View.GONE);
            userHead2.setVisibility(View.GONE);
            userHead3.setVisibility(View.GONE);
            if(userCountView.getResources()!=null){
                userCountView.setCompoundDrawablesWithIntrinsicBounds(userCountView.getResources().getDrawable(R.drawable.icon_news_match_chat_count), null, null, null);
            }
            return;
        }
        // Avatars need at least three entries, and only the first three are shown. A list whose
        // items are all already in the stored list is skipped.
        if(userHeads != null && !userHeads.isEmpty() && userHeads.size() >= 3) {
            if(this.userHeads != null && this.userHeads.containsAll(userHeads)) {
                return;
            }
            userCountView.setCompoundDrawables(null,null,null,null);
            userHead1.setVisibility(View.VISIBLE);
            userHead2.setVisibility(View.VISIBLE);
            userHead3.setVisibility(View.VISIBLE);

            userHead1.setImageURI(userHeads.get(0));
            userHead2.setImageURI(userHeads.get(1));
            userHead3.setImageURI(userHeads.get(2));
            this.userHeads = userHeads;
        } else if(this.userHeads == null || this.userHeads.isEmpty() || this.userHeads.size() < 3){
            if(userCountView.getResources() != null){
                userCountView.setCompoundDrawablesWithIntrinsicBounds(userCountView.getResources().getDrawable(R.drawable.icon_news_match_chat_count), null, null, null);
            }
        }
    }

    /**
     * Returns whether the count should be visible, meaning it is non-empty and not "0". When
     * lastEntity already holds the same count, the view is left as is and only the flag is
     * computed.
     */
    public boolean bindUserCount(String userCount) {
        boolean isShow = false;
        if(lastEntity != null && !TextUtils.isEmpty(lastEntity.userCount)
            && lastEntity.userCount.equals(userCount)) {
            if(!TextUtils.isEmpty(userCount) && !"0".equals(userCount)) {
                isShow = true;
            }
        } else {
            userCountView.setText(userCount);
            if(TextUtils.isEmpty(userCount) || "0".equals(userCount)) {
                userCountView.setVisibility(View.GONE);
            } else {
                userCountView.setVisibility(View.VISIBLE);
                isShow = true;
            }
        }
        // Writing the count back into lastEntity lets the next call with the same count skip the
        // view update.
        if(lastEntity != null) {
            lastEntity.userCount = userCount;
        }
        return isShow;
    }
}
