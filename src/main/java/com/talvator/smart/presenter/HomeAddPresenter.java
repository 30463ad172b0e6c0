/*
 * Sends a new home to the SDK user instance while the view shows a waiting dialog, and closes that
 * dialog on either outcome. On success the presenter also shows a toast and closes the screen. On
 * failure the screen stays open and the view receives the code and message.
 */
package com.talvator.smart.presenter;

import com.talvator.smart.R;
import com.talvator.smart.presenter.presenter_interface.HomeAddPresenterIF;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.user.bean.bean.User;
import com.talvator.smart.user.callback.OnResultCallback;
import com.talvator.smart.utils.LogUtils;
import com.talvator.smart.view.view_interface.HomeAddViewIF;

/**
 * Presenter for creating a home. On success the screen is closed; the home list picks the new
 * home up through OnHomeListener.addHome and its own reload on resume.
 */
public class HomeAddPresenter implements HomeAddPresenterIF {
    private static final String TAG = "HomeAddPresenter";

    private HomeAddViewIF homeAddViewIF;

    public HomeAddPresenter(HomeAddViewIF homeAddViewIF) {
        this.homeAddViewIF = homeAddViewIF;
    }

    /**
     * 创建家庭
     */
    @Override
    public void createHome(User.HomeInfo homeInfo) {
        // Shown before the request so it is already up even if the callback returns at once; both
        // callback branches dismiss it.
        homeAddViewIF.showAwaitDialog(R.string.requesting);
        TalvaTorSdk.getUserInstance().createHome(homeInfo, new OnResultCallback() {
            @Override
            public void onSuccess(String... result) {
                // Reads result[0], so a success with no entries would throw before the dialog is
                // dismissed.
                LogUtils.e(TAG, "createHome onSuccess: " + result[0]);
                homeAddViewIF.dismissImmediatelyAwaitDialog();
                homeAddViewIF.showToast(R.string.home_create_succeed);
                homeAddViewIF.finish();
            }

            @Override
            public void onError(String errorCode, String message) {
                LogUtils.e(TAG, "createHome onError: " + errorCode + " " + message);
                homeAddViewIF.dismissImmediatelyAwaitDialog();
                homeAddViewIF.onFailure(errorCode, message);
            }
        });
    }
}
