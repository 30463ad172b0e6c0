package com.talvator.smart.widget.contact;

/**
 * 国家/地区列表中的一项
 */
public interface ContactItemInterface {
}
