/*
 * Lists album folders in a RecyclerView, one row per AlbumFolderModel showing cover, name, count
 * and selection. folders starts null, so setData must run before the RecyclerView asks for the
 * item count. Every row gets the same click listener, so that listener must tell rows apart from
 * the clicked view.
 */
package com.quaderel.news.ui.photo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaderel.news.businessbase.R;
import com.quaderel.news.util.AppUtils;
import com.quaderel.news.view.UnifyImageView;

import java.util.ArrayList;
import java.util.List;

public class AlbumFolderAdapter extends RecyclerView.Adapter {

    public final Context context;
    public final View.OnClickListener itemClickListener;
    public List<AlbumFolderModel> folders;

    public AlbumFolderAdapter(Context context, View.OnClickListener itemClickListener) {
        this.context = context;
        this.itemClickListener = itemClickListener;
    }

    /**
     * Positions at or past the end return null instead of throwing.
     */
    public AlbumFolderModel getItem(int position) {
        return position >= folders.size() ? null : folders.get(position);
    }

    @Override
    public int getItemCount() {
        return folders.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AlbumFolderModel entity = folders.get(position);
        // Null entries are skipped and the holder is left unbound.
        if (entity != null) {
            AlbumFolderViewHolder folderViewHolder = (AlbumFolderViewHolder) holder;
            folderViewHolder.nameView.setText(entity.getName());
            folderViewHolder.countView.setVisibility(View.VISIBLE);
            folderViewHolder.countView.setText(context.getString(R.string.album_num, entity.getCount()));
            // Selection is shown through the pressed state of the row layout.
            folderViewHolder.folderLayout.setPressed(entity.isSelected());
            // The cover path is a local file path, so the file scheme is put in front to make a
            // URI.
            folderViewHolder.image.setImageURI(AppUtils.parseUri("file://" + entity.getCoverPath()));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated without a parent; RecyclerView attaches it itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_album_folder_layout, null);
        view.setOnClickListener(itemClickListener);
        return new AlbumFolderViewHolder(view);
    }

    public class AlbumFolderViewHolder extends RecyclerView.ViewHolder {

        public UnifyImageView image;
        public TextView nameView, countView;
        public RelativeLayout folderLayout;

        public AlbumFolderViewHolder(View itemView) {
            super(itemView);
            image = (UnifyImageView) itemView.findViewById(R.id.iv_img);
            nameView = (TextView) itemView.findViewById(R.id.tv_name);
            countView = (TextView) itemView.findViewById(R.id.tv_num);
            folderLayout = (RelativeLayout) itemView.findViewById(R.id.folder_layout);
        }

    }

    /**
     * A null list becomes an empty one. The given list is stored as it is, and no change is
     * notified, so callers refresh the RecyclerView themselves.
     */
    public void setData(List<AlbumFolderModel> data) {
        this.folders = data == null ? new ArrayList<AlbumFolderModel>() : data;
    }

}
