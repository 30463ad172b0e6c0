/*
 * Shows the name of one home, found by the "home_id" extra among the user's homes, and a list of
 * its members loaded from the SDK. Tapping a member or the add button opens HomeMemberEditActivity
 * with the same home id, and the member list reloads on every onResume, so edits show up when that
 * screen returns. Each load is reduced to a text fingerprint and compared with the previous one,
 * and HomeInfoUpdateEvent is posted only when the two differ.
 */
package com.talvator.smart.view.activity.home;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.talvator.smart.R;
import com.talvator.smart.base.BaseRecycleAdapter;
import com.talvator.smart.base.BaseToolBarActivity;
import com.talvator.smart.base.BaseViewHolder;
import com.talvator.smart.listener.OnNoDoubleClickListener;
import com.talvator.smart.massage_event.HomeInfoUpdateEvent;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.user.bean.bean.HomeMemberBean;
import com.talvator.smart.user.bean.bean.User;
import com.talvator.smart.user.callback.OnHomeMemberCallback;
import com.talvator.smart.utils.LogUtils;
import com.talvator.smart.utils.StatusBarColor;
import com.talvator.smart.widget.MyLinearLayoutManager;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 家庭信息编辑: the home's name and its members. Opened from HomeManagementActivity for a home the
 * user created.
 */
public class HomeInfoEditActivity extends BaseToolBarActivity {

    @BindView(R.id.tv_home_name)
    TextView tvHomeName;
    @BindView(R.id.tv_add_member)
    TextView tvAddMember;
    @BindView(R.id.rv_member)
    RecyclerView rvMember;

    /**
     * Taken from the launching intent and passed on both to the member editor and to the member
     * request.
     */
    String home_id;
    /**
     * The adapter is built on this list and the click handler reads it by position, so loads
     * refill it in place instead of replacing it.
     */
    List<HomeMemberBean> memberList = new ArrayList<>();
    BaseRecycleAdapter<HomeMemberBean> memberAdapter;
    /**
     * What the last member load returned, so a later load (after the member editor closed) can
     * tell whether anything changed. Null until the first load.
     */
    String memberState;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_info_edit;
    }

    @Override
    protected void initBase() {
        home_id = getIntent().getStringExtra("home_id");
        LogUtils.e(TAG, "initBase: " + home_id);
        StatusBarColor.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.color_white_ff));
        setTopTitle(getResources().getString(R.string.home_info_edit_title));
    }

    @Override
    protected void initListener() {
        setTopLeftButton(R.mipmap.icon_return, this::finish);
        tvAddMember.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // No "HomeMember" extra: the editor opens in add mode.
                Intent intent = new Intent(mActivity, HomeMemberEditActivity.class);
                intent.putExtra("home_id", home_id);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        // Linear search over all of the user's homes: with no match the name view keeps its layout
        // text, and with more than one match the last one wins.
        for (User.HomeInfo homeInfo : TalvaTorSdk.getUserInstance().getUser().getHomeInfo()) {
            if (homeInfo.getHomeid().equals(home_id)) {
                tvHomeName.setText(homeInfo.getHomename());
            }
        }
        rvMember.setLayoutManager(new MyLinearLayoutManager(getContext()));
        memberAdapter = new BaseRecycleAdapter<HomeMemberBean>(mActivity, memberList, R.layout.item_home_member,
                new BaseViewHolder.onItemCommonClickListener() {
                    @Override
                    public void onItemClickListener(int position) {
                        Intent intent = new Intent(mActivity, HomeMemberEditActivity.class);
                        intent.putExtra("home_id", home_id);
                        // Unlike the add button, this passes the clicked member along, which opens
                        // the editor for that member.
                        intent.putExtra("HomeMember", memberList.get(position));
                        startActivity(intent);
                    }

                    @Override
                    public void onItemLongClickListener(int position) {

                    }
                }) {
            @Override
            public void bindData(BaseViewHolder holder, HomeMemberBean data, int position) {
                holder.setText(R.id.tv_member_nickname, data.getNickname());
                // The member's objectid is what is shown as the account.
                holder.setText(R.id.tv_member_account, data.getObjectid());
            }
        };
        rvMember.setAdapter(memberAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loaded on every resume, so changes made in the member editor show up on return.
        getHomeMembers();
    }

    private void getHomeMembers() {
        TalvaTorSdk.getUserInstance().getHomeMembers(home_id, new OnHomeMemberCallback() {
            @Override
            public void onSuccess(List<HomeMemberBean> list) {
                StringBuilder state = new StringBuilder();
                for (HomeMemberBean bean : list) {
                    // Example: members ("u1", "Ann", 1, 0) and ("u2", "Bo", 0, 0) give
                    // "u1,Ann,1,0;u2,Bo,0,0;". The list order is part of the string, so the same
                    // members in another order count as a change.
                    state.append(bean.getObjectid()).append(',').append(bean.getNickname()).append(',')
                            .append(bean.getPermission()).append(',').append(bean.getCamerapermission()).append(';');
                }
                // Only a reload that differs from the previous one counts as a change.
                if (memberState != null && !memberState.equals(state.toString())) {
                    // Nothing is posted on the first load, while memberState is still null, or
                    // when a resume returns the same data.
                    EventBus.getDefault().post(new HomeInfoUpdateEvent());
                }
                // Stored after the comparison so the next load is compared against this one.
                memberState = state.toString();
                memberList.clear();
                memberList.addAll(list);
                memberAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String errorCode, String message) {
                LogUtils.e(TAG, "getHomeMembers onError: " + errorCode + " " + message);
                // Errors go to the base class's onFailure, and memberState and the shown list stay
                // as they were.
                onFailure(errorCode, message);
            }
        });
    }
}
