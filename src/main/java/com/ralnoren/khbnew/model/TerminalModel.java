/*
 * Starts the server requests behind the terminal list, the app menu and the app, welfare and clip
 * lists. The constructor stores one callback per reply kind. Each get method passes the ApiManager
 * observable for its request to CommonSubscriber, together with a subscriber made for that reply
 * kind and given this model, so the reply reaches the callback stored here.
 */
package com.ralnoren.khbnew.model;

import android.content.Context;

import com.ralnoren.khbnew.api.ApiManager;
import com.ralnoren.khbnew.presenter.CommonInterface;
import com.ralnoren.khbnew.presenter.TerminalPresent;
import com.ralnoren.khbnew.ui.szr.bean.AppListBean;
import com.ralnoren.khbnew.ui.szr.bean.AppMenuBean;
import com.ralnoren.khbnew.ui.szr.bean.ClipBean;
import com.ralnoren.khbnew.ui.szr.bean.ClipInfoBean;
import com.ralnoren.khbnew.ui.szr.bean.DigHumBean;
import com.ralnoren.khbnew.ui.szr.bean.WelfareBean;
import com.ralnoren.khbnew.ui.yingjian.bean.TerminalListBean;

/**
 * Requests for the terminal, app, welfare and clip lists; each reports through the subscriber of
 * its list, which reads the callback held here.
 */
public class TerminalModel {
    /**
     * Package-private so that the subscribers, which sit in this package and are given this model,
     * can read the callback of their reply kind.
     */
    CommonInterface<TerminalListBean> terminalListInterface;
    CommonInterface<AppMenuBean> appMenuInterface;
    CommonInterface<AppListBean> appListInterface;
    CommonInterface<WelfareBean> welfareInterface;
    CommonInterface<ClipBean> clipInterface;
    CommonInterface<ClipInfoBean> clipInfoInterface;
    CommonInterface<DigHumBean> digHumInterface;

    /**
     * Each TerminalPresent callback is stored in the field of its bean type, so each of those
     * interfaces must be a CommonInterface of that bean; null callbacks are not checked here.
     */
    public TerminalModel(Context context, TerminalPresent.IGetTerminalList terminalListInterface, TerminalPresent.IGetAppmenu appMenuInterface,
                         TerminalPresent.IGetApplist appListInterface, TerminalPresent.IGetWelfarelist welfareInterface,
                         TerminalPresent.IGetCliplist clipInterface, TerminalPresent.IGetClipinfo clipInfoInterface,
                         TerminalPresent.IGetDigHuman digHumInterface) {
        this.terminalListInterface = terminalListInterface;
        this.appMenuInterface = appMenuInterface;
        this.appListInterface = appListInterface;
        this.welfareInterface = welfareInterface;
        this.clipInterface = clipInterface;
        this.clipInfoInterface = clipInfoInterface;
        this.digHumInterface = digHumInterface;
    }

    public void getTerminalList(String token, String saleType) {
        // Only the token and sale type go to the server; the subscriber class, not the arguments,
        // fixes which stored callback gets the reply.
        CommonSubscriber.request(ApiManager.getInstance().terminalList(token, saleType), new TerminalListSubscriber(this));
    }

    public void getAppmenu() {
        CommonSubscriber.request(ApiManager.getInstance().appMenu(), new AppMenuSubscriber(this));
    }

    public void getAppList(int type, int page, int size) {
        CommonSubscriber.request(ApiManager.getInstance().appList(type, page, size), new AppListSubscriber(this));
    }

    public void getWelfareList(int type, int page, int size) {
        CommonSubscriber.request(ApiManager.getInstance().welfareList(type, page, size), new WelfareSubscriber(this));
    }

    /**
     * Unlike the app and welfare lists, the clip list is sent with the user's token ahead of its
     * type, page and size.
     */
    public void getClipList(String token, int type, int page, int size) {
        CommonSubscriber.request(ApiManager.getInstance().clipList(token, type, page, size), new ClipSubscriber(this));
    }
}
