/*
 * Lets the user submit an invite code and copy or share the stored one. onResume and invite events
 * re-read GameDataManager's invite info, and the form is locked once a code is stored. Submitting
 * sends the typed code to GameDataManager, and a later type 121 event with result 0 re-reads the
 * info, which locks the form. Copy and share use the same invite info and do nothing while it is
 * not loaded.
 */
package com.brarano.app.ui.videogame;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brarano.app.R;
import com.brarano.app.common.Logger;
import com.brarano.app.core.MeowApp;
import com.brarano.app.util.StringFormatter;
import com.brarano.app.util.ToastUtils;
import com.brarano.app.logic.net.model.InviteCodeResult;
import com.brarano.app.logic.net.ShareParams;
import com.brarano.app.logic.videogame.UserManager;
import com.brarano.app.logic.videogame.GameDataManager;
import com.brarano.app.ui.Navigator;
import com.brarano.app.ui.base.BaseActivity;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoExChangeCodeActivity extends BaseActivity {


    @BindView(R.id.ivCopy)
    ImageView ivCopy;
    @BindView(R.id.ivShare)
    ImageView ivShare;
    @BindView(R.id.etCode)
    EditText etCode;
    @BindView(R.id.tvCode)
    TextView tvCode;
    @BindView(R.id.tvCodeTitle)
    TextView tvCodeTitle;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.title_line)
    View titleLine;
    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.btnRight)
    ImageButton btnRight;
    @BindView(R.id.tvMobileNumber)
    TextView tvMobileNumber;
    @BindView(R.id.btnOk)
    Button btnOk;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_exchange_code;
    }

    @Override
    protected boolean registerEventBus() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleText.setText(R.string.apply_code);

        tvRight.setVisibility(View.GONE);
        btnRight.setVisibility(View.GONE);
    }


    @Override
    protected void onResume() {
        super.onResume();

        refreshInviteCode();
    }

    // Locks the input once an invite code has already been applied
    private void refreshInviteCode() {
        InviteCodeResult.InviteInfo info = GameDataManager.getInstance().getInviteInfo();
        // With no invite info loaded, the enabled state of the input and button is left unchanged.
        if (null != info) {
            // A null or empty code counts as not applied, so the input and button are enabled
            // again.
            if (info.getInviteCode() != null && info.getInviteCode().length() > 0) {
                etCode.setText("" + info.getInviteCode());
                etCode.setEnabled(false);

                btnOk.setEnabled(false);
            } else {
                etCode.setEnabled(true);

                btnOk.setEnabled(true);
            }
        }
    }

    /**
     * Type 120 always re-reads the invite info. Type 121 re-reads it only when the result is 0, so
     * a failed submit leaves the form editable.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoGameMgrEvent(GameDataManager.GameDataEvent event) {
        Logger.debug("onVideoGameMgrEvent");
        if (null != event) {

            int type = event.getType();

            if (type < 0) {
                return;
            }


            switch (type) {
                case 120: {
                    refreshInviteCode();
                }
                break;


                case 121: {
                    int result = event.getResult();

                    if (result == 0) {
                        refreshInviteCode();
                    }

                }
                break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserProfileMgrEvent(UserManager.UserProfileEvent event) {
        Logger.debug("onUserProfileMgrEvent");
        if (null != event) {

            int type = event.getType();

            if (type < 0) {
                return;
            }
        }
    }


    /**
     * The invite info is read once per click and is needed only by the copy and share branches.
     */
    @OnClick({R.id.btn_back, R.id.ivCopy, R.id.ivShare, R.id.btnOk})
    public void onViewClicked(View view) {
        InviteCodeResult.InviteInfo info = GameDataManager.getInstance().getInviteInfo();

        switch (view.getId()) {
            case R.id.ivCopy: {
                if (info != null) {
                    ClipboardManager clip = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    clip.setText("" + info.getInviteCode()); // 复制
                    ToastUtils.show(R.string.copy_apply_code);
                }

            }
            break;
            case R.id.ivShare: {
                if (info != null) {
                    // The shared link carries the logged-in user's id as a query parameter.
                    String link =  "http://share.example/share/invite/index.html?ucode="+MeowApp.getInstance().getLoginUserId();

                    // The template takes the invite code and then the card count, and the same
                    // text fills both title and desc.
                    String text = StringFormatter.format(getResources().getString(R.string.apply_code_share_title), info.getInviteCode(), info.getCardCount());

                    ShareParams p = new ShareParams();
                    p.arguments = new HashMap<String, String>();
                    p.arguments.put("link", link);
                    p.arguments.put("title", text);
                    p.arguments.put("desc",  text);

                    Navigator.share(p,this);
                }
            }break;
            case R.id.btnOk: {
                String code = etCode.getText().toString();
                // Only non-empty text is submitted. The form locks later only if a type 121 event
                // with result 0 follows.
                if (code != null && code.length() > 0) {
                    GameDataManager.getInstance().submitInviteCode(code);
                }
            }
            break;
            case R.id.btn_back:
                finish();
                break;
        }
    }


}
