package com.ralnoren.khbnew.ui.contact_all.bean;

import com.ralnoren.khbnew.base.BaseBean;

/**
 * Server reply read only as the BaseBean envelope.
 */
public class ContactListBean extends BaseBean {
}
