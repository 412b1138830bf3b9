package com.quaderel.news.entity.model.preview;

import java.util.List;

/**
 * The match votes: one entry an option (home, draw, away), the total and the user's choice
 * (select_opt holds the 1-based option the user voted for, empty when he has not voted).
 */
public class VotesDataModel {
    public int[] select_opt;
    public Integer total_num;
    public List<VotesDataItemModel> data;

    /**
     * "voteHome", "voteDraw" or "voteAway" for the option voted for, "voteNone" when none.
     */
    public String getVoteTeam() {
        if (select_opt == null || select_opt.length == 0) {
            return "voteNone";
        }
        switch (select_opt[0]) {
            case 1:
                return "voteHome";
            case 2:
                return "voteDraw";
            case 3:
                return "voteAway";
            default:
                return "voteNone";
        }
    }

    /**
     * The counts of the options in order (home, draw, away); a missing or non-numeric count is 0.
     */
    public int[] getVotes() {
        int[] votes = new int[3];
        for (int i = 0; data != null && i < data.size() && i < votes.length; i++) {
            try {
                votes[i] = Integer.parseInt(data.get(i).num);
            } catch (Exception e) {
                votes[i] = 0;
            }
        }
        return votes;
    }
}
