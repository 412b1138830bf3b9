/*
 * Shows up to four photo attachments, each as a rounded image with a delete button. The flag
 * passed at construction sets one mode for every row. With the flag set, images load through the
 * shared image loader and the delete button is hidden. Without it, images come from a local
 * preview or file path, and each delete button removes its entry from the held list and refreshes
 * the view. Null entries show the add-image placeholder.
 */
package com.quaderel.news.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.quaderel.news.BaseApplication;
import com.quaderel.news.R;
import com.quaderel.news.entity.AttachmentEntity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.quaderel.news.util.BitmapUtils;
import com.quaderel.news.view.roundimage.RoundedImageView;

import java.util.List;

public class ThreadPhotoAdapter extends BaseAdapter {
	Context context;
	List<AttachmentEntity> list;
	boolean flag;
	LayoutInflater mInflater;
	DisplayImageOptions options;
	protected ImageLoader imageLoader;

	public ThreadPhotoAdapter(Context context,
			List<AttachmentEntity> list, boolean flag) {
		this.context = context;
		this.list = list;
		this.mInflater = LayoutInflater.from(context);
		this.imageLoader = BaseApplication.getImageLoader(context);
		this.flag = flag;
		// One placeholder drawable stands in while loading, for an empty URI and on failure, and
		// loaded images are cached in memory.
		this.options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.btn_add_img_normal)
				.showImageForEmptyUri(R.drawable.btn_add_img_normal)
				.showImageOnFail(R.drawable.btn_add_img_normal)
				.cacheInMemory(true).build();
	}

	public List<AttachmentEntity> getList() {
		return list;
	}

	/**
	 * Replaces the backing list without notifying, so notifyDataSetChanged must follow for the
	 * rows to update.
	 */
	public void setList(List<AttachmentEntity> list) {
		this.list = list;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater
					.inflate(R.layout.store_fun_photo_item, null);
			holder.position = position;
			holder.image = (RoundedImageView) convertView
					.findViewById(R.id.picIV);
			holder.deleteButton = (ImageView) convertView
					.findViewById(R.id.del);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// A null entry is shown as the add-photo slot rather than as an attachment.
		if (list.get(position) != null) {
			if (flag) {
				// A blank or whitespace-only thumbnail falls through to the full URL, and if both
				// are blank the image is cleared so a recycled view shows no stale picture.
				if (list.get(position).getThumb() != null
						&& list.get(position).getThumb().trim().length() != 0)
					imageLoader.displayImage(list.get(position).getThumb(),
							holder.image, options, null);
				else if (list.get(position).getUrl() != null
						&& list.get(position).getUrl().trim().length() != 0)
					imageLoader.displayImage(list.get(position).getUrl(),
							holder.image, options, null);
				else
					holder.image.setImageBitmap(null);

				holder.deleteButton.setVisibility(View.GONE);
			} else {
				if (list.get(position).getUrlPre() != null
						&& list.get(position).getUrlPre().trim().length() != 0)
					holder.image.setImageBitmap(BitmapUtils.getBitmap(list.get(
							position).getUrlPre()));
				else if (list.get(position).getUrl() != null
						&& list.get(position).getUrl().trim().length() != 0)
					imageLoader.displayImage("file://"+list.get(position).getUrl(),
							holder.image, options, null);
				else
					holder.image.setImageBitmap(null);

				holder.deleteButton.setVisibility(View.VISIBLE);
				// A new listener is attached on every bind so it carries the current position even
				// when the view is recycled.
				holder.deleteButton.setOnClickListener(new DelClick(position));
			}  
				
		} else {
			holder.image.setImageResource(R.drawable.btn_add_img_normal);
			holder.deleteButton.setVisibility(View.GONE);
		}
		return convertView;
	}

	public int getCount() {
		// Caps the row count at four: a list of six shows 4 rows and a list of two shows 2.
		return this.list.size() < 4 ? list.size() : 4;
	}

	public AttachmentEntity getItem(int position) {
		return this.list.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	class DelClick implements View.OnClickListener {

		int position;

		public DelClick(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View view) {
			list.remove(position);
			ThreadPhotoAdapter.this.notifyDataSetChanged();
		}
	}

	static class ViewHolder {
		ImageView deleteButton;
		RoundedImageView image;
		int position;
	}
}
