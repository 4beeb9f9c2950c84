/*
 * Connects the terminal and app-service screens to TerminalModel. Request methods pass their
 * arguments to the model, and each result kind comes back through its own callback, which calls a
 * matching method on a single TerminalView. Only one view reference is kept. If the view passed in
 * is not a TerminalView, every callback finds it null and drops both results and errors. Every
 * callback sends errors to the same onError, so from the callback alone the view cannot tell which
 * request failed.
 */
package com.ralnoren.khbnew.presenter;

import android.content.Context;

import com.ralnoren.khbnew.model.TerminalModel;
import com.ralnoren.khbnew.ui.szr.bean.AppListBean;
import com.ralnoren.khbnew.ui.szr.bean.AppMenuBean;
import com.ralnoren.khbnew.ui.szr.bean.ClipBean;
import com.ralnoren.khbnew.ui.szr.bean.ClipInfoBean;
import com.ralnoren.khbnew.ui.szr.bean.DigHumBean;
import com.ralnoren.khbnew.ui.szr.bean.MyClipOrderBean;
import com.ralnoren.khbnew.ui.szr.bean.WelfareBean;
import com.ralnoren.khbnew.ui.yingjian.bean.TerminalListBean;
import com.ralnoren.khbnew.view.BaseView;
import com.ralnoren.khbnew.view.terminal.TerminalView;

public class TerminalPresent {
    /**
     * The only view reference. It is set once in the constructor, and every callback reads it when
     * a result arrives.
     */
    private TerminalView terminalView;
    /**
     * Built in the constructor with seven callbacks; every request method delegates to it.
     */
    private TerminalModel terminalModel;

    public TerminalPresent(Context context, BaseView view) {
        if (view instanceof TerminalView) {
            terminalView = (TerminalView) view;
        }
        // The callbacks are field initializers, which run before this body, so none is null here.
        terminalModel = new TerminalModel(context, iGetTerminalList, iGetAppmenu, iGetApplist, iGetWelfarelist, iGetCliplist, iGetClipinfo, iGetDigHuman);
    }

    /**
     * 查询终端列表
     */
    public void getTerminalList(String accessToken, String saleType) {
        terminalModel.getTerminalList(accessToken, saleType);
    }

    /**
     * Calls the model's getAppmenu with no arguments, so no token or paging values are involved.
     */
    public void getAppmenr() {
        terminalModel.getAppmenu();
    }

    /**
     * type, page and size are passed on unchanged. No range check is done here, so a zero or
     * negative page reaches the model as is.
     */
    public void getAppList(int type, int page, int size) {
        terminalModel.getAppList(type, page, size);
    }

    public void getWelfareList(int type, int page, int size) {
        terminalModel.getWelfareList(type, page, size);
    }

    /**
     * Unlike getAppList and getWelfareList, this paged request also carries an access token.
     */
    public void getClipList(String token, int type, int page, int size) {
        terminalModel.getClipList(token, type, page, size);
    }

    public interface IGetTerminalList extends CommonInterface<TerminalListBean> {
    }

    /**
     * On success it calls terminalView.getTerminalList, a view method with the same name as the
     * request method above. On failure it calls the shared onError.
     */
    private IGetTerminalList iGetTerminalList = new IGetTerminalList() {
        @Override
        public void onError(String msg) {
            if (terminalView != null) {
                terminalView.onError(msg);
            }
        }

        @Override
        public void onNext(TerminalListBean bean) {
            if (terminalView != null) {
                terminalView.getTerminalList(bean);
            }
        }

        @Override
        public void onCompleted() {

        }
    };

    /**
     * 获取应用菜单列表
     */
    public interface IGetAppmenu extends CommonInterface<AppMenuBean> {
    }

    /**
     * Menu beans go to getAppmenuList on the view.
     */
    private IGetAppmenu iGetAppmenu=new IGetAppmenu() {
        @Override
        public void onError(String msg) {
            if (terminalView!=null){
                terminalView.onError(msg);
            }
        }

        @Override
        public void onNext(AppMenuBean bean) {
            if (terminalView!=null){
                terminalView.getAppmenuList(bean);
            }
        }

        @Override
        public void onCompleted() {

        }
    };

    /**
     * 获取应用服务列表
     */
    public interface IGetApplist extends CommonInterface<AppListBean> {
    }

    /**
     * AppListBean results go to terminalView.getAppList; errors share onError with every other
     * request.
     */
    private IGetApplist iGetApplist=new IGetApplist() {
        @Override
        public void onError(String msg) {
            if (terminalView!=null){

                terminalView.onError(msg);
            }
        }

        @Override
        public void onNext(AppListBean appListBean) {
            if (terminalView!=null){
                terminalView.getAppList(appListBean);
            }

        }

        @Override
        public void onCompleted() {

        }
    };

    public interface IGetWelfarelist extends CommonInterface<WelfareBean> {
    }

    /**
     * Welfare list beans go to getWelfareList on the view, under the same null guard.
     */
    private IGetWelfarelist iGetWelfarelist=new IGetWelfarelist() {
        @Override
        public void onError(String msg) {
            if (terminalView != null) {
                terminalView.onError(msg);
            }
        }

        @Override
        public void onNext(WelfareBean bean) {
            if (terminalView != null) {
                terminalView.getWelfareList(bean);
            }
        }

        @Override
        public void onCompleted() {

        }
    };
    /**
     * 查询收藏列表
     */
    public interface IGetCliplist extends CommonInterface<ClipBean> {
    }
    /**
     * Clip list beans go to terminalView.getClipList.
     */
    private IGetCliplist iGetCliplist=new IGetCliplist() {
        @Override
        public void onError(String msg) {
            if (terminalView!=null){
                terminalView.onError(msg);
            }
        }
        @Override
        public void onNext(ClipBean clipBean) {
            if (terminalView!=null){
                terminalView.getClipList(clipBean);
            }

        }

        @Override
        public void onCompleted() {

        }
    };


    /**
     * 查询收藏信息
     */
    public interface IGetClipinfo extends CommonInterface<ClipInfoBean> {
    }
    /**
     * Clip detail beans go to getClipInfo on the view; errors go to the shared onError.
     */
    private IGetClipinfo iGetClipinfo=new IGetClipinfo() {
        @Override
        public void onError(String msg) {
            if (terminalView!=null){
                terminalView.onError(msg);
            }

        }

        @Override
        public void onNext(ClipInfoBean clipInfoBean) {

            if (terminalView!=null){
                terminalView.getClipInfo(clipInfoBean);
            }
        }

        @Override
        public void onCompleted() {

        }
    };

    /**
     * 查询已收藏服务列表
     */
    public interface IGetMyClipOrder extends CommonInterface<MyClipOrderBean> {
    }
    /**
     * Sends MyClipOrderBean results to getMyClipOrder and errors to onError, with the same null
     * guard as the other callbacks.
     */
    private IGetMyClipOrder iGetMyClipOrder=new IGetMyClipOrder() {
        @Override
        public void onError(String msg) {
            if (terminalView!=null){
                terminalView.onError(msg);
            }

        }

        @Override
        public void onNext(MyClipOrderBean myClipOrder) {

            if (terminalView!=null){
                terminalView.getMyClipOrder(myClipOrder);
            }
        }

        @Override
        public void onCompleted() {

        }
    };
    //数字人列表
    public interface IGetDigHuman extends CommonInterface<DigHumBean> {
    }

    /**
     * Digital-human list beans go to getDigHumanList. onCompleted, here as in every callback in
     * this class, does nothing.
     */
    private IGetDigHuman iGetDigHuman=new IGetDigHuman() {
        @Override
        public void onError(String msg) {
            if (terminalView!=null){
                terminalView.onError(msg);
            }
        }

        @Override
        public void onNext(DigHumBean dighumbean) {
            if (terminalView!=null){
                terminalView.getDigHumanList(dighumbean);
            }
        }

        @Override
        public void onCompleted() {

        }
    };



}
