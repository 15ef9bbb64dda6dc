/*
 * Builds a non-cancelable dialog that presents one user, with nickname, avatar and an optional
 * flag, plus call, refresh and close buttons. The Builder inflates the layout and finds all views
 * in its constructor. bindData fills the views, the listener setters only store handlers, and
 * build() attaches them, so the setters must run before build(). Closing notifies the video game
 * session, dismisses the dialog and reports a tip event.
 */
package com.brarano.app.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarano.app.R;
import com.brarano.app.image.ImageLoader;
import com.brarano.app.logic.tip.TipDialogManager;
import com.brarano.app.logic.videogame.VideoGameSession;
import com.brarano.app.logic.videogame.model.VideoGameUser;
import com.brarano.app.util.ConfigUtil;

//免费通话弹窗
public class FreeCallDialog extends Dialog {
	private Context context;

	public FreeCallDialog(@NonNull Context context, int themeResId) {
		super(context, themeResId);
		this.context = context;
	}

	/**
	 * After showing, the window width becomes 85% of the display width; for example, a 1080-pixel
	 * display gives 918. A non-Activity context keeps the theme's width, and any exception while
	 * showing or resizing is caught and ignored.
	 */
	@Override
	public void show() {
		try {
			super.show();
			if(!(context instanceof Activity)) return;
			Window dialogWindow = getWindow();
			WindowManager.LayoutParams p = dialogWindow.getAttributes();
			int w = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
			p.width = (int) (0.85 * w);
			dialogWindow.setAttributes(p);
		} catch (Exception e) {
		}
	}

	public static class Builder {
		FreeCallDialog dialog;
		View contentView = null;
		private Context context;

		TextView nicknameView;
		ImageView headView, refreshButton, closeButton,flagView;

		LinearLayout callButton;
		View.OnClickListener callListener, refreshListener;

		public Builder(Context context) {
			this.context = context;
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			dialog = new FreeCallDialog(context, R.style.Dialog);

			contentView = inflater.inflate(R.layout.dialog_free_call, null);

			nicknameView = (TextView) contentView.findViewById(R.id.tv_nickname);
			headView = (ImageView) contentView.findViewById(R.id.iv_user_head);
			refreshButton = (ImageView) contentView.findViewById(R.id.btn_refresh);
			callButton = (LinearLayout) contentView.findViewById(R.id.btn_call);
			closeButton = (ImageView) contentView.findViewById(R.id.btn_close);
			flagView = (ImageView) contentView.findViewById(R.id.ivFlag);
			dialog.setContentView(contentView);
		}

		public void setCallListener(View.OnClickListener listener) {
			this.callListener = listener;
		}

		public void setRefreshListener(View.OnClickListener listener) {
			this.refreshListener = listener;
		}

		//绑定数据
		public void bindData(VideoGameUser model) {
			// A null model leaves every view as inflated.
			if (model != null) {
				nicknameView.setText(model.getNickname());
				ImageLoader.getInstance().loadAvatar(headView, model.getAvatar());
				boolean isShowFlag = ConfigUtil.isShowFlag();
				int flagId = model.getFlagId();
				// The flag shows only when the config allows flags and the id is positive; for
				// example, an id of 0 hides it even with flags enabled.
				if (isShowFlag) {
					if (flagId > 0) {
						flagView.setVisibility(View.VISIBLE);
						ImageLoader.getInstance().loadImage(flagView, null, flagId);
					} else {
						flagView.setVisibility(View.GONE);
					}
				} else {
					flagView.setVisibility(View.GONE);
				}
			}
		}

		public FreeCallDialog build() {
			// Listeners are read at this moment; a setter called after build() does not reach the
			// buttons, and a null listener leaves the button without a handler.
			callButton.setOnClickListener(callListener);
			refreshButton.setOnClickListener(refreshListener);
			closeButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The session is told about the close before the dialog is dismissed, and the
					// close event is reported afterwards.
					VideoGameSession.getInstance().onFreeCallClosed();
					dialog.dismiss();
					TipDialogManager.getInstance().report(context, "weihujiaoyonghutangkuang_CLOSE");
				}
			});
			//设置点遮罩层不消失
			dialog.setCancelable(false);
			return dialog;
		}
	}
}
