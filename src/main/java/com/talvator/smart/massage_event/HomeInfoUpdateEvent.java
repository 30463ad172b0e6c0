package com.talvator.smart.massage_event;

/**
 * 家庭信息（名称、成员等）有修改
 */
public class HomeInfoUpdateEvent {
}
