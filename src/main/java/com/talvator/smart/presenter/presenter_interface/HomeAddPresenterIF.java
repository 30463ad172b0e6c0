package com.talvator.smart.presenter.presenter_interface;

import com.talvator.smart.user.bean.bean.User;

/**
 * 创建家庭
 */
public interface HomeAddPresenterIF {

    /**
     * 创建家庭
     */
    void createHome(User.HomeInfo homeInfo);
}
