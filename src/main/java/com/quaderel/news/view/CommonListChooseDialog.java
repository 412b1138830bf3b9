/*
 * Abstract dialog that lists strings, marks the entry at the given index, and closes before
 * handing a tapped entry to onItemClicked. The data and selected index are fixed at construction
 * and read by the adapter. The views exist only after onCreate, so setTitle works only once the
 * dialog has been shown. Subclasses supply onItemClicked and also onCancel, since the class
 * declares OnCancelListener and registers itself.
 */
package com.quaderel.news.view;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.quaderel.news.R;
import com.quaderel.news.view.wheel.BaseDialog;

import java.util.List;

public abstract class CommonListChooseDialog extends BaseDialog implements DialogInterface.OnCancelListener, View.OnClickListener {
	TextView mTitle;
	ListView listview;
	private Context mContext;
	private int index;
	private List<String> data;

	public CommonListChooseDialog(Context context, List<String> data, int index) {
		super(context);
		setCanceledOnTouchOutside(true);
		mContext = context;
		this.index = index;
		this.data = data;
	}

	public void setTitle(String title) {
		mTitle.setText(title);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_live_video_list);
		mTitle = (TextView) findViewById(R.id.download_title);
		listview = (ListView) findViewById(R.id.listview);
		findViewById(R.id.cancel).setOnClickListener(this);
		// 设置Dialog宽度
		Window window = getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		// Width is four fifths of the screen, capped at 800 pixels: a 1080-pixel screen gives 864,
		// which is cut to 800, while 720 gives 576.
		int width = getContext().getResources().getDisplayMetrics().widthPixels * 4 / 5;
		lp.width = width > 800 ? 800 : width;
		window.setAttributes(lp);
		listview.setAdapter(adapter);
		listview.setOnItemClickListener(onItemClickListener);
		// && binds before ||, so the list is fixed at half the screen height when it has more than
		// 3 entries in landscape, or more than 5 otherwise; shorter lists keep the layout's
		// height.
		if (getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE && data.size() > 3 || getContext().getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE && data.size() > 5) {
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) listview.getLayoutParams();
			int height = getContext().getResources().getDisplayMetrics().heightPixels / 2;
			params.height = height;
			listview.setLayoutParams(params);
		}
		setOnCancelListener(this);
		resetWidth();
	}

	private BaseAdapter adapter = new BaseAdapter() {
		@Override
		public int getCount() {
			return data == null ? 0 : data.size();
		}

		@Override
		public String getItem(int position) {
			String string = data.get(position);
			return string;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			String string = getItem(position);
			// A new row is inflated for every position instead of reusing convertView.
			convertView = LayoutInflater.from(CommonListChooseDialog.this.getContext()).inflate(R.layout.item_live_video_list, null);
			TextView title = convertView.findViewById(R.id.title);
			View img = convertView.findViewById(R.id.img);
			title.setText(string);
			// Only the row matching the construction index gets the title colour and a visible
			// marker; the other rows use dark grey text with the marker hidden.
			if (index == position) {
				title.setTextColor(getContext().getResources().getColor(R.color.title));
				img.setVisibility(View.VISIBLE);
			} else {
				title.setTextColor(0xff333333);
				img.setVisibility(View.GONE);
			}
			return convertView;
		}
	};
	private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// Closes first, then reports the tapped string and its position.
			cancel();
			onItemClicked(view, data.get(position), position);
		}
	};

	@Override
	public void onClick(View v) {
		cancel();
	}

	public abstract void onItemClicked(View view, String string, int position);
}
