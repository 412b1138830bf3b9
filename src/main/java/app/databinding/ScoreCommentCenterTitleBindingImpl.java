/*
 * Fills four views from a PlayerScoreMatchModel: team A's logo, the score text and team B's logo.
 * The one-argument constructor collects the views with mapBindings. Because VIEWS_WITH_IDS is
 * null, the views are found by their binding tags rather than by ids, and each tag is cleared
 * afterwards. setMatchModel stores the model, sets a dirty bit and requests a rebind.
 * executeBindings later reads and clears the bits and copies the model's values into the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;

import app.binding.BindingIds;

import com.quaderel.news.model.PlayerScoreMatchModel;
import com.quaderel.news.view.UnifyImageView;

public class ScoreCommentCenterTitleBindingImpl extends ScoreCommentCenterTitleBinding {

    @Nullable
    public static final IncludedLayouts INCLUDES = null;

    @Nullable
    public static final SparseIntArray VIEWS_WITH_IDS = null;
    @NonNull
    public final LinearLayoutCompat rootLayout;
    @NonNull
    public final UnifyImageView teamALogo;
    @NonNull
    public final TextView scoreText;
    @NonNull
    public final UnifyImageView teamBLogo;

    public ScoreCommentCenterTitleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, INCLUDES, VIEWS_WITH_IDS));
    }
    public ScoreCommentCenterTitleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout = (LinearLayoutCompat) bindings[0];
        this.rootLayout.setTag(null);
        this.teamALogo = (UnifyImageView) bindings[1];
        this.teamALogo.setTag(null);
        this.scoreText = (TextView) bindings[2];
        this.scoreText.setTag(null);
        this.teamBLogo = (UnifyImageView) bindings[3];
        this.teamBLogo.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    public long mDirtyFlags = -1L;

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Value 2 marks a full refresh and is kept separate from bit 1, which setMatchModel
            // sets. Both fall inside the 0x3 mask checked in executeBindings.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setMatchModel(@Nullable com.quaderel.news.model.PlayerScoreMatchModel matchModel) {
        this.matchModel = matchModel;
        synchronized(this) {
            mDirtyFlags |= 1L;
        }
        // Notifies property listeners that the bindable matchModel changed, then schedules the
        // rebind.
        notifyPropertyChanged(BindingIds.matchModel);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        // The flags are copied and reset under the lock. A setMatchModel that arrives during
        // binding therefore sets a fresh bit and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.quaderel.news.model.PlayerScoreMatchModel matchModel = this.matchModel;
        java.lang.String matchModelTeamBLogo = null;
        java.lang.String matchModelTeamALogo = null;
        PlayerScoreMatchModel matchModelTeam_B = null;
        com.quaderel.news.model.PlayerScoreMatchModel matchModelTeam_A = null;
        java.lang.String matchModelScore = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null model or a null team leaves the matching values null, so the views are
                // set to null rather than keeping old content. For example, a model whose team_B
                // is null still shows team A's logo and the score.
                if (matchModel != null) {
                    // read matchModel.team_B
                    matchModelTeam_B = matchModel.team_B;
                    // read matchModel.team_A
                    matchModelTeam_A = matchModel.team_A;
                    // read matchModel.getScore()
                    matchModelScore = matchModel.getScore();
                }


                if (matchModelTeam_B != null) {
                    // read matchModel.team_B.logo
                    matchModelTeamBLogo = matchModelTeam_B.logo;
                }


                if (matchModelTeam_A != null) {
                    // read matchModel.team_A.logo
                    matchModelTeamALogo = matchModelTeam_A.logo;
                }
        }
        // Mask 0x3 covers bit 1 from setMatchModel and bit 2 from invalidateAll, so either one
        // rebinds all three views.
        if ((dirtyFlags & 0x3L) != 0) {

            this.teamALogo.setImageURI(matchModelTeamALogo);
            this.scoreText.setText(matchModelScore);
            this.teamBLogo.setImageURI(matchModelTeamBLogo);
        }
    }
}
