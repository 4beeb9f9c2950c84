package com.ralnoren.khbnew.ui.szr.bean;

import com.ralnoren.khbnew.base.BaseBean;

/**
 * Server reply read only as the BaseBean envelope.
 */
public class MyClipOrderBean extends BaseBean {
}
