package com.ralnoren.khbnew.ui.file.bean;

import com.ralnoren.khbnew.base.BaseBean;

/**
 * Server reply read only as the BaseBean envelope.
 */
public class ConfFileListBean extends BaseBean {
}
