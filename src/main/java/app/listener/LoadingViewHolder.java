package app.listener;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ProgressTextBaseBinding;
import com.quaderel.news.news.R;

public class LoadingViewHolder extends RecyclerView.ViewHolder {
    public ProgressTextBaseBinding binding;

    public LoadingViewHolder(@NonNull View itemView) {
        super(itemView);
        // The item view must be the root of the ProgressTextBaseBinding layout.
        binding = (ProgressTextBaseBinding) DataBindingUtil.bind(itemView);
    }

    /**
     * Footer row. While loading it shows the spinner with loading text. Otherwise it hides the
     * spinner and shows the no-more-data text once the bottom is reached, or no text before that.
     */
    public void bindLoading(boolean isShowLoading, boolean isReachBottom) {
        if (isShowLoading) {
            binding.progressView.setVisibility(View.VISIBLE);
            binding.textView.setText(R.string.xlistview_header_hint_loading);
        } else {
            binding.progressView.setVisibility(View.GONE);
            if (isReachBottom) {
                binding.textView.setText(R.string.xlistview_footer_hint_notdata);
            } else {
                binding.textView.setText("");
            }
        }
    }
}
