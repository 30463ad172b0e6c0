package com.talvator.smart.device.bean.response;

/**
 * 家庭成员通知
 */
public class UserInfoNoticeResponse {
}
