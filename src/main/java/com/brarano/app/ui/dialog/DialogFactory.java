/*
 * Static helpers that each build one of the app's dialogs through its Builder and show it at once.
 * Each helper sets the message, image, button texts and cancel behaviour the case needs, then
 * returns the dialog so the caller can dismiss it later. Results reach the caller through the
 * DialogCallback passed in. showJudgeDialog takes no callback and can return null instead of a
 * dialog.
 */
package com.brarano.app.ui.dialog;

import android.content.Context;

import com.brarano.app.R;
import com.brarano.app.core.MeowApp;
import com.brarano.app.logic.UpdateManager;
import com.brarano.app.logic.videogame.GameDataManager;
import com.brarano.app.logic.videogame.model.CardInfo;
import com.brarano.app.util.ResourceUtil;
import com.brarano.app.util.StringFormatter;

//弹窗工厂
public class DialogFactory extends DialogUtils {

	//显示游戏结果
	public static VideoGameResultDialog showVideoGameResult(Context context, GameDataManager.GameResult data, DialogCallback callback) {
		VideoGameResultDialog dialog = new VideoGameResultDialog.Builder(context)
				.setResult(data)
				.setCallback(callback)
				.build();
		dialog.show();
		return dialog;
	}

	//显示游戏结果price
	public static VideoGamePriceDialog showVideoGamePrice(Context context, CardInfo data, DialogCallback callback) {
		// The price and signature dialogs take the same CardInfo and callback and differ only in
		// which dialog class is built.
		VideoGamePriceDialog dialog = new VideoGamePriceDialog.Builder(context)
				.setCard(data)
				.setCallback(callback)
				.build();
		dialog.show();
		return dialog;
	}


	//显示游戏结果signature
	public static VideoGameSignatureDialog showVideoGameSignature(Context context, CardInfo data, DialogCallback callback) {
		VideoGameSignatureDialog dialog = new VideoGameSignatureDialog.Builder(context)
				.setCard(data)
				.setCallback(callback)
				.build();
		dialog.show();
		return dialog;
	}

	//显示充值提示(加时提示)
	public static CommonHintDialog showAddTimeHint(Context context, String price, String duration, DialogCallback callback) {
		// The addtime_desc template is filled with price first and duration second.
		String hint = StringFormatter.format(context.getResources().getString(R.string.addtime_desc), price, duration);
		// In no-pay mode the formatted text is replaced by a fixed message, so price and duration
		// are not shown at all.
		if (MeowApp.getInstance().isNoPay()) {
			hint = context.getResources().getString(R.string.addtime_desc_nopay);
		}
		CommonHintDialog dialog = new CommonHintDialog.Builder(context, true, hint)
				.setCallback(callback)
				.build();

		// Made cancelable explicitly on the built dialog, so the back key can close the hint.
		dialog.setCancelable(true);
		dialog.show();
		return dialog;
	}

	//显示退出提示
	public static CommonHintDialog showQuitConfirm(Context context, final DialogCallback callback) {
		String hint = ResourceUtil.getString(R.string.are_you_quit);
		CommonHintDialog.Builder builder = new CommonHintDialog.Builder(context, true, hint)
				.setCallback(callback);

		// The quit confirmation differs from a plain hint only by its exit image.
		builder.setImage(R.drawable.pop_img_exit);
		CommonHintDialog dialog = builder.build();
		dialog.setCancelable(true);
		dialog.show();
		return dialog;
	}

	//显示相机权限申请提示
	public static PermissionDialog showStoragePermission(Context context, final DialogCallback callback) {
		// The permission prompt is not cancelable and the builder is told to hide the cancel
		// button, leaving the go-to-settings confirm button as the control offered.
		String hint = ResourceUtil.getString(R.string.need_permission_text);
		PermissionDialog.Builder builder = new PermissionDialog.Builder(context, false, hint)
				.setCallback(callback);

		builder.setImage(R.drawable.icon_permission_camear);
		builder.setTitle(ResourceUtil.getString(R.string.permissions_required));
		builder.setShowCancel(false);
		builder.setConfirmText(ResourceUtil.getString(R.string.go_to_settings));
		PermissionDialog dialog = builder.build();
		dialog.setCancelable(false);
		dialog.show();
		return dialog;
	}

	//显示消息通知权限申请提示
	public static PermissionDialog showNotifyPermission(Context context, final DialogCallback callback) {
		// Same setup as the storage prompt; only the icon differs.
		String hint = ResourceUtil.getString(R.string.need_permission_text);
		PermissionDialog.Builder builder = new PermissionDialog.Builder(context, false, hint)
				.setCallback(callback);

		builder.setImage(R.drawable.icon_permission_notify);
		builder.setTitle(ResourceUtil.getString(R.string.permissions_required));
		builder.setShowCancel(false);
		builder.setConfirmText(ResourceUtil.getString(R.string.go_to_settings));
		PermissionDialog dialog = builder.build();
		dialog.setCancelable(false);
		dialog.show();
		return dialog;
	}

	//显示匹配配置弹窗
	public static VideoGameConfigDialog showConfigDialog(Context context, int selection, DialogCallback callback) {
		VideoGameConfigDialog dialog = new VideoGameConfigDialog.Builder(context)
				.setSelection(selection)
				.setCallback(callback)
				.build();
		dialog.show();
		return dialog;
	}

	public static CommonHintDialog showUpdateHint(Context context, UpdateManager.UpdateInfo up, DialogCallback callback) {
		// The builder's boolean gets !forceUpdate, the same slot showHintCancelable fills with its
		// cancelable argument, so a forced update passes false.
		CommonHintDialog dialog = new CommonHintDialog.Builder(context, !up.forceUpdate, up.message)
				.setCallback(callback)
				.setConfirmText(ResourceUtil.getString(R.string.update_now))
				.build();
		dialog.show();
		return dialog;
	}

	//显示提示
	public static CommonHintDialog showHint(Context context, String hint, DialogCallback callback) {
		// Plain hints are always built with cancelable set to true.
		return showHintCancelable(context, hint, true, callback);
	}

	public static CommonHintDialog showHintCancelable(Context context, String hint, boolean cancelable, DialogCallback callback) {
		CommonHintDialog dialog = new CommonHintDialog.Builder(context, cancelable, hint)
				.setCallback(callback)
				.build();
		dialog.show();
		return dialog;
	}

	//显示提示(带按钮)
	public static CommonHintDialog showHintWithButton(Context context, String hint, int imgResId, String btnText, DialogCallback callback) {
		CommonHintDialog.Builder builder = new CommonHintDialog.Builder(context, true, hint)
				.setCallback(callback);
		builder.setImage(imgResId);
		builder.setConfirmText(btnText);
		CommonHintDialog dialog = builder.build();
		dialog.show();
		return dialog;
	}


	/**
	 * btnText1 labels the confirm button and btnText2 the cancel button.
	 */
	public static CommonHintDialog showHintWithTwoButtons(Context context, String hint, String btnText1, String btnText2, DialogCallback callback) {
		CommonHintDialog.Builder builder = new CommonHintDialog.Builder(context, true, hint)
				.setCallback(callback);
		builder.setConfirmText(btnText1);
		builder.setCancelText(btnText2);
		CommonHintDialog dialog = builder.build();
		dialog.show();
		return dialog;
	}

	//显示收到返贴弹窗
	public static VideoGameReceviedJudgeDialog showJudgeDialog(Context context, GameDataManager.JudgeInfo reply, CardInfo card) {
		// The stored received judge is cleared on every call, before the null checks, so it is
		// reset even when no dialog appears.
		GameDataManager.getInstance().setReceivedJudge(null);
		VideoGameReceviedJudgeDialog dialog = null;
		// With a null reply or card nothing is built and null is returned, so callers must check
		// the result before using it.
		if (reply != null && card != null) {
			VideoGameReceviedJudgeDialog.Builder builder = new VideoGameReceviedJudgeDialog.Builder(context);
			builder.setData(reply, card);
			dialog = builder.build();
			dialog.show();
		}
		return dialog;
	}
}
