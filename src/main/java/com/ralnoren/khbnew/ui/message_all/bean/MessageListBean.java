package com.ralnoren.khbnew.ui.message_all.bean;

import com.ralnoren.khbnew.base.BaseBean;

/**
 * Server reply read only as the BaseBean envelope.
 */
public class MessageListBean extends BaseBean {
}
