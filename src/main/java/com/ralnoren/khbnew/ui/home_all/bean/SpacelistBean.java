package com.ralnoren.khbnew.ui.home_all.bean;

import com.ralnoren.khbnew.base.BaseBean;

/**
 * Server reply read only as the BaseBean envelope.
 */
public class SpacelistBean extends BaseBean {
}
