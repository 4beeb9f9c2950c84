package com.ralnoren.khbnew.view.terminal;

import com.ralnoren.khbnew.ui.szr.bean.AppListBean;
import com.ralnoren.khbnew.ui.szr.bean.AppMenuBean;
import com.ralnoren.khbnew.ui.szr.bean.ClipBean;
import com.ralnoren.khbnew.ui.szr.bean.ClipInfoBean;
import com.ralnoren.khbnew.ui.szr.bean.DigHumBean;
import com.ralnoren.khbnew.ui.szr.bean.MyClipOrderBean;
import com.ralnoren.khbnew.ui.szr.bean.WelfareBean;
import com.ralnoren.khbnew.ui.yingjian.bean.TerminalListBean;
import com.ralnoren.khbnew.view.BaseView;

/**
 * The view TerminalPresent reports to. Each screen shows one of these lists, so every result has
 * an empty default and a screen (or its narrower view interface) takes the one it shows.
 */
public interface TerminalView extends BaseView {
    /**
     * The empty defaults spare a screen that shows one list from implementing the rest. A result
     * for a list the screen does not implement is dropped.
     */
    default void getTerminalList(TerminalListBean bean) {
    }

    default void getAppmenuList(AppMenuBean bean) {
    }

    default void getAppList(AppListBean bean) {
    }

    default void getWelfareList(WelfareBean bean) {
    }

    default void getClipList(ClipBean bean) {
    }

    default void getClipInfo(ClipInfoBean bean) {
    }

    default void getMyClipOrder(MyClipOrderBean bean) {
    }

    default void getDigHumanList(DigHumBean bean) {
    }
}
