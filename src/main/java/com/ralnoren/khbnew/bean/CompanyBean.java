package com.ralnoren.khbnew.bean;

import com.ralnoren.khbnew.base.BaseBean;

/**
 * Server reply read only as the BaseBean envelope.
 */
public class CompanyBean extends BaseBean {
}
