/*
 * Sends meeting requests and hands each reply to a callback the caller chose at construction.
 * Every method passes the observable built by ApiManager to CommonSubscriber.request, which runs
 * it on the io scheduler and reports on the main thread. A reply not marked successful reaches the
 * callback's onError with the server message. Calls return at once, so results arrive later, and
 * in no fixed order when several are in flight.
 */
package com.ralnoren.khbnew.model;

import com.ralnoren.khbnew.api.ApiManager;
import com.ralnoren.khbnew.base.BaseBean;
import com.ralnoren.khbnew.presenter.CommonInterface;
import com.ralnoren.khbnew.ui.home_all.bean.CidBean;
import com.ralnoren.khbnew.ui.home_all.bean.ConfDetailBean;
import com.ralnoren.khbnew.ui.home_all.bean.ConfListBean;
import com.ralnoren.khbnew.ui.home_all.bean.HomeManagerBean;

/**
 * Meeting requests: arrange, change, read, list and delete, and the apps grid of the home page.
 * Each reports through the callback given for it.
 */
public class ConfModel {
    /**
     * One callback per reply type, read by every method that yields that type.
     */
    CommonInterface<HomeManagerBean> homeManagerInterface;
    CommonInterface<CidBean> createConfInterface;
    CommonInterface<BaseBean> editConfInterface;
    CommonInterface<ConfDetailBean> confInfoInterface;
    CommonInterface<ConfListBean> confListInterface;
    CommonInterface<BaseBean> deleteConfInterface;

    /**
     * The six callbacks are stored as given; a null one fails only once a request that uses it
     * reports, not here.
     */
    public ConfModel(CommonInterface<HomeManagerBean> homeManagerInterface, CommonInterface<CidBean> createConfInterface,
                     CommonInterface<BaseBean> editConfInterface, CommonInterface<ConfDetailBean> confInfoInterface,
                     CommonInterface<ConfListBean> confListInterface, CommonInterface<BaseBean> deleteConfInterface) {
        this.homeManagerInterface = homeManagerInterface;
        this.createConfInterface = createConfInterface;
        this.editConfInterface = editConfInterface;
        this.confInfoInterface = confInfoInterface;
        this.confListInterface = confListInterface;
        this.deleteConfInterface = deleteConfInterface;
    }

    public void home_index(String token) {
        CommonSubscriber.request(ApiManager.getInstance().home_index(token), new CommonSubscriber<>(homeManagerInterface));
    }

    /**
     * Takes fourteen strings in a fixed order that must match ApiManager.create. Swapping two of
     * them, say startTime and stopTime, still compiles, so check positions when editing.
     */
    public void create(String token, String name, String detail, String startTime, String stopTime, String normalPassword, String mainPassword, String repeat, String mainAudio, String mainVideo, String participantVideo, String participantAudio, String confMode, String confdoc) {
        CommonSubscriber.request(ApiManager.getInstance().create(token, name, detail, startTime, stopTime, normalPassword, mainPassword, repeat, mainAudio, mainVideo, participantVideo, participantAudio, confMode, confdoc),
                new CommonSubscriber<>(createConfInterface));
    }

    /**
     * Same order as create except that advancedModeId sits where confMode does. It reports to the
     * same createConfInterface, so one callback receives the CidBean of both kinds of request.
     */
    public void createclass(String token, String name, String detail, String startTime, String stopTime, String normalPassword, String mainPassword, String repeat, String mainAudio, String mainVideo, String participantVideo, String participantAudio, String advancedModeId, String confdoc) {
        CommonSubscriber.request(ApiManager.getInstance().createclass(token, name, detail, startTime, stopTime, normalPassword, mainPassword, repeat, mainAudio, mainVideo, participantVideo, participantAudio, advancedModeId, confdoc),
                new CommonSubscriber<>(createConfInterface));
    }

    /**
     * Like create, with cid inserted after repeat to name the meeting being changed; the reply
     * goes to editConfInterface.
     */
    public void edit(String token, String name, String detail, String startTime, String stopTime, String normalPassword, String mainPassword, String repeat, String cid, String mainAudio, String mainVideo, String participantVideo, String participantAudio, String confMode, String confdoc) {
        CommonSubscriber.request(ApiManager.getInstance().edit(token, name, detail, startTime, stopTime, normalPassword, mainPassword, repeat, cid, mainAudio, mainVideo, participantVideo, participantAudio, confMode, confdoc),
                new CommonSubscriber<>(editConfInterface));
    }

    public void info(String token, String cid, String advice) {
        CommonSubscriber.request(ApiManager.getInstance().info(token, cid, advice), new CommonSubscriber<>(confInfoInterface));
    }

    /**
     * limit and offset travel as strings, so a page of 20 starting at row 40 is sent as "20" and
     * "40".
     */
    public void all(String token, String limit, String offset) {
        CommonSubscriber.request(ApiManager.getInstance().all(token, limit, offset), new CommonSubscriber<>(confListInterface));
    }

    /**
     * Reports through DeleteConfSubscriber, built on this model, instead of a CommonSubscriber on
     * a callback, so the reply is handled however that subscriber handles it.
     */
    public void del(String token, String cid) {
        CommonSubscriber.request(ApiManager.getInstance().del(token, cid), new DeleteConfSubscriber(this));
    }
}
