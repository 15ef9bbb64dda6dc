/*
 * Dialog for picking a match gender among three fixed choices: woman (index 0), man (1) and all
 * (2). The Builder inflates the layout and wires the three items in its constructor, keeping each
 * item's views and selected flag in a ChoiceItem inside items. updateSelection redraws every item
 * from a chosen index, and getSelection reads the flags back. Pressing OK stores the chosen index
 * in GameDataManager, but OK only responds once setCallback has been called. build() attaches the
 * content view and returns the dialog.
 */
package com.brarano.app.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarano.app.R;
import com.brarano.app.logic.videogame.GameDataManager;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

//游戏匹配配置弹窗
public class VideoGameConfigDialog extends Dialog {
	Context context;

	@Override
	public void dismiss() {
		super.dismiss();
	}

	@Override
	public void show() {
		// After showing, the window width becomes 75% of the display width; for example, a
		// 1080-pixel display gives 810. A non-Activity context keeps the theme's width, and
		// exceptions are caught and ignored.
		try {
			super.show();
			if(!(context instanceof Activity)) return;
			Window dialogWindow = getWindow();
			WindowManager.LayoutParams p = dialogWindow.getAttributes();
			int w = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
			p.width = (int) (0.75 * w);
			dialogWindow.setAttributes(p);
		} catch (Exception e) {
		}
	}

	public VideoGameConfigDialog(Context context, int themeResId) {
		super(context, themeResId);
		this.context = context;
		init();
	}

	private void init() {

	}

	public static class Builder {
		List<ChoiceItem> items;
		private VideoGameConfigDialog dialog;
		private View contentView;
		private View okButton;
		private int layoutRes;
		private Context context;
		private DialogCallback callback;

		public Builder(Context context) {
			this.context = context;
			items = new ArrayList<>();

			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			dialog = new VideoGameConfigDialog(context, R.style.Dialog);
			dialog.setOnDismissListener(new OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialogInterface) {
					dialogInterface.dismiss();
				}
			});
			if (layoutRes != 0)
				contentView = inflater.inflate(layoutRes, null);
			else
				contentView = inflater.inflate(R.layout.dialog_video_game_config, null);

			View item = contentView.findViewById(R.id.itemView);
			View itemWoman = item.findViewById(R.id.llGirl);
			View itemBoy = item.findViewById(R.id.llBoy);
			View itemAll = item.findViewById(R.id.llAll);

			okButton = contentView.findViewById(R.id.buttonOK);
			// The array order fixes the indices used everywhere else: 0 is woman, 1 is man, 2 is
			// all.
			View[] itemViews = new View[]{itemWoman, itemBoy, itemAll};
			for (int i = 0; i < itemViews.length; i++) {
				CircleImageView avatar = (CircleImageView) itemViews[i].findViewById(R.id.headerMan);
				ImageView checkMark = (ImageView) itemViews[i].findViewById(R.id.ckChoice);
				ImageView darkMask = (ImageView) itemViews[i].findViewById(R.id.darkMan);
				TextView nameText = (TextView) itemViews[i].findViewById(R.id.tvName);

				// idx is a final copy so each click listener captures its own item's index.
				final int idx = i;
				ChoiceItem ci = new ChoiceItem();
				ci.root = itemViews[i];
				ci.root.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						updateSelection(idx);
					}
				});

				ci.darkMask = darkMask;
				ci.nameText = nameText;
				ci.checkMark = checkMark;
				ci.avatar = avatar;
				ci.selected = false;
				// Items start with unselected images and flags; setSelection or a tap applies the
				// selected look.
				if (i == 0) {
					ci.avatar.setImageResource(R.drawable.signin_woman_n);
					ci.nameText.setText(R.string.woman);
				} else if (i == 1) {
					ci.avatar.setImageResource(R.drawable.signin_man_n);
					ci.nameText.setText(R.string.man);
				} else {
					ci.avatar.setImageResource(R.drawable.host_choose_icon_all_n);
					ci.nameText.setText(R.string.search_all);
				}
				items.add(ci);
			}
		}

		/**
		 * An index outside 0 to 2 selects nothing, and getSelection then falls back to 2.
		 */
		public Builder setSelection(int selection) {
			updateSelection(selection);
			return this;
		}

		/**
		 * The first loop resets all avatars to their unselected images, and the second gives only
		 * the chosen index its selected image and the font_color_2 text, while every other item
		 * gets font_color_4 and a false flag. For example, selection 1 shows signin_man_s and
		 * leaves woman and all unselected.
		 */
		public void updateSelection(int selection) {
			for (int i = 0; i < items.size(); i++) {
				items.get(i).avatar.setVisibility(View.VISIBLE);
				if (i == 0) {
					items.get(i).avatar.setImageResource(R.drawable.signin_woman_n);
				} else if (i == 1) {
					items.get(i).avatar.setImageResource(R.drawable.signin_man_n);
				} else {
					items.get(i).avatar.setImageResource(R.drawable.host_choose_icon_all_n);
				}
			}
			for (int i = 0; i < items.size(); i++) {
				if (i == selection) {
					items.get(i).selected = true;
					if (i == 0) {
						items.get(i).avatar.setImageResource(R.drawable.signin_woman_s);
					} else if (i == 1) {
						items.get(i).avatar.setImageResource(R.drawable.signin_man_s);
					} else {
						items.get(i).avatar.setImageResource(R.drawable.host_choose_icon_all_s);
					}
					items.get(i).nameText.setTextColor(ContextCompat.getColor(context, R.color.font_color_2));
				} else {
					items.get(i).selected = false;
					items.get(i).nameText.setTextColor(ContextCompat.getColor(context, R.color.font_color_4));
				}
			}
		}

		public int getSelection() {
			for (int i = 0; i < items.size(); i++) {
				if (items.get(i).selected) {
					return i;
				}
			}
			// With no selected item, 2 is returned, so the all choice is used.
			return 2;
		}

		public Builder setCallback(DialogCallback callback) {
			this.callback = callback;
			// OK has no click listener until this runs, so a dialog built without setCallback
			// never submits.
			okButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					submit();
				}
			});
			return this;
		}

		private void submit() {
			// The dialog is dismissed first, then the selected index is saved as match gender,
			// then the callback receives code 0 and a new empty Result.
			dialog.dismiss();
			GameDataManager.getInstance().setMatchGender(getSelection());
			callback.onResult(0, new DialogCallback.Result());
		}

		public VideoGameConfigDialog build() {
			// The content view is attached only here; setters change the same views, so they still
			// take effect if called after build().
			dialog.setContentView(contentView);
			return dialog;
		}

		/**
		 * Holds one choice's views and the selected flag that getSelection reads; after
		 * updateSelection with an index from 0 to 2, exactly one flag is true.
		 */
		public class ChoiceItem {
			boolean selected = false;
			View root;
			TextView nameText;
			CircleImageView avatar;
			ImageView darkMask;
			ImageView checkMark;
		}
	}
}
