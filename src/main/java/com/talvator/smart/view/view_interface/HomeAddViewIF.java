package com.talvator.smart.view.view_interface;

/**
 * 创建家庭
 */
public interface HomeAddViewIF extends BaseViewIF {

    /**
     * Closes the screen once the home is created. Activity.finish() implements it.
     */
    void finish();
}
