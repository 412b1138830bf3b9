/*
 * Abstract bottom dialog with a five-row wheel of schedule rounds; confirming hands the selected
 * round's url to onConfirm. The window is stretched to the full display width. The wheel starts on
 * the first round flagged current, which is chosen in a posted task after the wheel is laid out.
 */
package com.quaderel.news.view;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.quaderel.news.R;
import com.quaderel.news.model.data.DataScheduleModel.ScheduleRoundsModel;
import com.quaderel.news.view.wheel.BaseDialog;
import com.quaderel.news.view.wheel.adapters.AbstractWheelTextAdapter;
import com.quaderel.news.view.wheel.widget.OnWheelChangedListener;
import com.quaderel.news.view.wheel.widget.WheelView;

import java.util.List;

public abstract class DataScheduleChooseDialog extends BaseDialog implements View.OnClickListener {
	private List<ScheduleRoundsModel> data;
	private ProvinceAdapter provinceAdapter;
	WheelView mWheelView;

	public DataScheduleChooseDialog(Context context, List<ScheduleRoundsModel> data) {
		super(context);
		this.data = data;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_data_schedule_choose);
		getWindow().setGravity(Gravity.BOTTOM);
		getWindow().setWindowAnimations(R.style.popup_anim_style);
		mWheelView = (WheelView) findViewById(R.id.wheel);
		findViewById(R.id.cancel).setOnClickListener(this);
		findViewById(R.id.confirm).setOnClickListener(this);
		provinceAdapter = new ProvinceAdapter(getContext(), data);
		mWheelView.setViewAdapter(provinceAdapter);
		mWheelView.setVisibleItems(5);
		mWheelView.addChangingListener(onWheelChangedListener);
		if (getContext() != null) {
			WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
			Display d = wm.getDefaultDisplay(); // 获取屏幕宽、高用
			WindowManager.LayoutParams lp = getWindow().getAttributes();
			// The default display's width is the full screen width in pixels, so the dialog spans
			// edge to edge.
			int width = d.getWidth();
			lp.width = width;
			getWindow().setAttributes(lp);
		}
		// Posting defers the selection until after the wheel's first layout; if no round is
		// flagged current, no item is set here.
		mWheelView.post(new Runnable() {
			@Override
			public void run() {
				int size = data.size();
				for (int i = 0; i < size; i++) {
					ScheduleRoundsModel round = data.get(i);
					if (round != null && round.current) {
						mWheelView.setCurrentItem(i);
						break;
					}
				}
			}
		});
	}

	private OnWheelChangedListener onWheelChangedListener = new OnWheelChangedListener() {
		@Override
		public void onChanged(WheelView wheel, int oldValue, int newValue) {
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.confirm:
				cancel();
				// The wheel position indexes the same list the adapter shows, so it reads the
				// round the user sees; a null round or an empty url skips onConfirm.
				ScheduleRoundsModel model = data.get(mWheelView.getCurrentItem());
				if (model != null && !TextUtils.isEmpty(model.url))
					onConfirm(model.url);
			case R.id.cancel:
				cancel();
				break;
		}
	}

	public class ProvinceAdapter extends AbstractWheelTextAdapter {
		private List<ScheduleRoundsModel> data;

		/**
		 * Constructor
		 */
		public ProvinceAdapter(Context context, List<ScheduleRoundsModel> data) {
			super(context, R.layout.item_location_wheel);
			this.data = data;
		}

		@Override
		protected CharSequence getItemText(int index) {
			// Null rounds show as blank rows, which keeps row positions aligned with the list.
			return data.get(index) != null ? data.get(index).name : "";
		}

		@Override
		public int getItemsCount() {
			// A null list counts as zero rows.
			return data == null ? 0 : data.size();
		}
	}

	public abstract void onConfirm(String path);
}
