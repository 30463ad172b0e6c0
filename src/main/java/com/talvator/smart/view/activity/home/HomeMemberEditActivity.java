/*
 * Adds a member to a home or edits an existing member, depending on whether a HomeMember
 * parcelable arrived in the intent. In add mode the confirm button checks the nickname and the
 * account, works out the account type and calls addHomeMember. In edit mode it compares the form
 * with the original bean and sends a nickname change, a permission change, both, or no request at
 * all. The delete button asks for confirmation in a dialog before calling deleteHomeMember.
 * initBase reads mHomeMemberBean and home_id from the intent, and initData and both button
 * handlers use them.
 */
package com.talvator.smart.view.activity.home;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvator.smart.R;
import com.talvator.smart.base.BaseToolBarActivity;
import com.talvator.smart.listener.OnNoDoubleClickListener;
import com.talvator.smart.presenter.HomeMemberEditPresenter;
import com.talvator.smart.presenter.presenter_interface.HomeMemberEditPresenterIF;
import com.talvator.smart.user.bean.bean.HomeMemberBean;
import com.talvator.smart.user.bean.bean.HomeMemberNicknameParams;
import com.talvator.smart.user.bean.bean.HomeMemberParams;
import com.talvator.smart.user.bean.bean.HomeMemberPermissionParams;
import com.talvator.smart.utils.DensityUtils;
import com.talvator.smart.utils.StatusBarColor;
import com.talvator.smart.view.view_interface.HomeMemberEditViewIF;
import com.talvator.smart.widget.ItemInputView;
import com.talvator.smart.widget.dialog.CommonHintDialog;
import com.kyleduo.switchbutton.SwitchButton;

/**
 * 家庭成员编辑
 */

public class HomeMemberEditActivity extends BaseToolBarActivity implements HomeMemberEditViewIF {

    @BindView(R.id.iiv_name)
    ItemInputView iivName;
    @BindView(R.id.iiv_account)
    ItemInputView iivAccount;
    @BindView(R.id.sbtn_permission)
    SwitchButton sbtnPermission;
    @BindView(R.id.sbtn_camera_permission)
    SwitchButton sbtnCameraPermission;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.ll_permission)
    LinearLayout llPermission;

    /**
     * Member being edited, or null in add mode. Whether it is null decides the title, the hints,
     * the delete button and which branch the confirm handler takes.
     */
    HomeMemberBean mHomeMemberBean;
    HomeMemberEditPresenterIF mHomeMemberEditPresenterIF;
    /**
     * Id of the home the member belongs to; every request to the presenter includes it.
     */
    String home_id;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_member;
    }

    @Override
    protected void initBase() {
        mHomeMemberBean = getIntent().getParcelableExtra("HomeMember");
        home_id = getIntent().getStringExtra("home_id");

        StatusBarColor.setStatusBarLightMode(this,
                ContextCompat.getColor(this, R.color.color_white_ff));

        mHomeMemberEditPresenterIF = new HomeMemberEditPresenter(this);

        setTopRightButton(getResources().getString(R.string.confirm), () -> {
            //修改
            if (mHomeMemberBean != null) {
                if (getName().length() <= 0) {
                    showToast(mActivity.getString(R.string.member_nicknames_no_empty));
                    return;
                }
                // When the nickname has changed, permission params go along only if a switch also
                // differs from the bean; otherwise the second argument is null.
                if (!getName().equals(mHomeMemberBean.getNickname())) {
                    // The switches are compared against the bean's encoding: the admin switch on
                    // means permission 6, and the camera switch on means camerapermission 1.
                    // Example: the bean has permission 1 and camera 0, and the admin switch is
                    // turned on. Then (1 == 6) is false against true, so params with permission 6
                    // and camerapermission 0 are sent.
                    if ((mHomeMemberBean.getPermission() == 6) == getPermission() && ((mHomeMemberBean.getCamerapermission() == 1) == getCameraPermission())) {
                        mHomeMemberEditPresenterIF.updateHomeMemberNickname(new HomeMemberNicknameParams()
                                .setHomeid(home_id)
                                .setNickname(getName())
                                .setObjectId(mHomeMemberBean.getObjectid()), null);
                    } else {
                        mHomeMemberEditPresenterIF.updateHomeMemberNickname(new HomeMemberNicknameParams()
                                .setHomeid(home_id)
                                .setNickname(getName())
                                .setObjectId(mHomeMemberBean.getObjectid()), new HomeMemberPermissionParams()
                                .setHomeid(home_id)
                                .setObjectid(mHomeMemberBean.getObjectid())
                                .setPermission(getPermission() ? 6 : 1)
                                .setCamerapermission(getCameraPermission() ? 1 : 0));
                    }

                } else {
                    // Nothing has changed, so no request is made; the success toast and finish
                    // happen locally.
                    if ((mHomeMemberBean.getPermission() == 6) == getPermission() && ((mHomeMemberBean.getCamerapermission() == 1) == getCameraPermission())) {
                        showToast(getContext().getResources().getString(R.string.update_succeed));
                        finish();
                    } else {
                        // Only the switches changed, so the nickname params are null and only the
                        // permission params are sent.
                        mHomeMemberEditPresenterIF.updateHomeMemberNickname(null, new HomeMemberPermissionParams()
                                .setHomeid(home_id)
                                .setObjectid(mHomeMemberBean.getObjectid())
                                .setPermission(getPermission() ? 6 : 1)
                                .setCamerapermission(getCameraPermission() ? 1 : 0));
                    }
                }

            } else {
                if (getName().length() <= 0) {
                    showToast(mActivity.getString(R.string.member_nicknames_no_empty));
                    return;
                }
                if (getAccount().length() <= 0) {
                    showToast(mActivity.getString(R.string.account_no_empty));
                    return;
                }
                // The "@" test runs first, so "12@34" is treated as option 2. "12345" matches the
                // digits-only pattern and gives 1. "user_x" falls through to 3.
                int option = 0;// 1:手机号 2:邮箱 3:用户名

                if (getAccount().contains("@")) {
                    option = 2;
                } else if (getAccount().matches("[0-9]+")) {
                    option = 1;
                } else {
                    option = 3;
                }
                // Add mode sends the admin switch as permission 6 or 1. Camera permission is sent
                // only on the edit path.
                mHomeMemberEditPresenterIF.addHomeMember(new HomeMemberParams()
                        .setHomeid(home_id)
                        .setAccount(getAccount())
                        .setNickname(getName())
                        .setPermission(sbtnPermission.isChecked() ? 6 : 1)
                        .setOption(option));
            }
        });
        setTopLeftButton(R.mipmap.icon_return, new BaseToolBarActivity.OnClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {
        tvDelete.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                showExitDialog();
            }
        });
    }


    public void showExitDialog() {

        CommonHintDialog.Builder builder = new CommonHintDialog.Builder(mActivity)
                .setTitle("提示：")
                .setContent("您将删除该家庭成员，确认删除？")
                .setVisible(true)
                .setContentGravity(Gravity.CENTER)
                .setLayoutId(R.layout.custom_dialog_right_ok);

        builder.setNegativeButton(getResources().getString(R.string.cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCommonHintDialog != null) {
                    mCommonHintDialog.dismiss();
                }
            }
        });
        builder.setPositiveButton(getResources().getString(R.string.confirm), new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The object id can be read here only in edit mode, because initData makes the
                // delete button invisible when mHomeMemberBean is null and removes it when the
                // member's permission is 0.
                mHomeMemberEditPresenterIF.deleteHomeMember(home_id, mHomeMemberBean.getObjectid());
                if (mCommonHintDialog != null) {
                    mCommonHintDialog.dismiss();
                }
            }
        });
        mCommonHintDialog = builder.create();
        mCommonHintDialog.show();
        Window window = mCommonHintDialog.getWindow();

        //去掉Dialog四周多余的空白区域
        window.getDecorView().setPadding(DensityUtils.dp2px(20), 0, DensityUtils.dp2px(20), 0);
        // The window is set to full width, so the 20dp decor padding on each side sets the visible
        // margins, and the height follows the content.
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
    }

    @Override
    protected void initData() {
        // Add mode keeps the space of the delete button but hides it, and sets both hints to 14dp
        // text with one shared AbsoluteSizeSpan. Each hint is wrapped in an unchangeable
        // SpannedString copy before it is set.
        if (mHomeMemberBean == null) {
            setTopTitle(getResources().getString(R.string.home_member_add));
            tvDelete.setVisibility(View.INVISIBLE);
            AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(14, true);
            SpannableString inviteHint = new SpannableString(getResources().getString(R.string.home_member_add_hint));
            inviteHint.setSpan(absoluteSizeSpan, 0, inviteHint.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            SpannedString spAccount = new SpannedString(inviteHint);
            iivAccount.getEditText().setHint(spAccount);

            SpannableString nicknameHint = new SpannableString(getResources().getString(R.string.home_member_add_nickname_hint));
            nicknameHint.setSpan(absoluteSizeSpan, 0, nicknameHint.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            SpannedString spNickname = new SpannedString(nicknameHint);
            iivName.getEditText().setHint(spNickname);
        } else {
            setTopTitle(getResources().getString(R.string.edit));

            // The account field shows the member's object id and is disabled, so only the nickname
            // and the switches can be edited.
            iivName.setEditTextStr(mHomeMemberBean.getNickname());
            iivAccount.setEditTextStr(mHomeMemberBean.getObjectid());
            iivAccount.getEditText().setEnabled(false);
            // Permission 0, the value the home list uses for homes the user created, removes the
            // permission switches and the delete button. Only the nickname remains editable for
            // that member.
            if (mHomeMemberBean.getPermission() == 0) {
                llPermission.setVisibility(View.GONE);
                tvDelete.setVisibility(View.GONE);
            }
            // Permission 6 turns the admin switch on and camerapermission 1 turns the camera
            // switch on; any other value leaves the switch off.
            sbtnPermission.setChecked(mHomeMemberBean.getPermission() == 6);
            sbtnCameraPermission.setChecked(mHomeMemberBean.getCamerapermission() == 1);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public String getName() {
        return iivName.getEditTextStr();
    }

    @Override
    public String getAccount() {
        return iivAccount.getEditTextStr();
    }


    @Override
    public Boolean getPermission() {
        return sbtnPermission.isChecked();
    }

    public Boolean getCameraPermission() {
        return sbtnCameraPermission.isChecked();
    }
}
