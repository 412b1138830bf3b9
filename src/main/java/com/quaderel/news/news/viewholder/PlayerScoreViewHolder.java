package com.quaderel.news.news.viewholder;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quaderel.news.listener.PlayerScoreListener;
import com.quaderel.news.model.PlayerScoreModel;

import app.databinding.ItemCommentPlayerScoreBinding;

/**
 * The head row of a player-rating comment list: the player's score card and its rating vote.
 */
public class PlayerScoreViewHolder extends RecyclerView.ViewHolder {
    public final ItemCommentPlayerScoreBinding binding;

    public PlayerScoreViewHolder(@NonNull View itemView) {
        super(itemView);
        binding = ItemCommentPlayerScoreBinding.bind(itemView);
    }

    /**
     * Shows the model; votes on its rating go to listener.
     */
    public void setData(Context context, PlayerScoreModel model, int scoreMode, PlayerScoreListener listener) {
        binding.setPlayerScoreModel(model);
        binding.ratingItemView.setOnVoteClickListener(listener);
        binding.ratingItemView.setData(model == null ? null : model.vote_info);
        binding.executePendingBindings();
    }
}
