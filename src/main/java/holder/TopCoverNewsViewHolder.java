package holder;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * The cover row at the top of a news list; drawn like the other cover rows, from its own layout.
 */
public class TopCoverNewsViewHolder extends CoverNewsViewHolder {

    public TopCoverNewsViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
