/*
 * Sends one shorthand record to the server and reports the reply through the callback given to the
 * constructor, which ShorthandRecordSubscriber reads from this model.
 */
package com.ralnoren.khbnew.model;

import com.ralnoren.khbnew.api.ApiManager;
import com.ralnoren.khbnew.base.BaseBean;
import com.ralnoren.khbnew.presenter.CommonInterface;

/**
 * Requests about the signed-in user's own records: saving a meeting's shorthand (speech text and
 * its translation).
 */
public class UserInfoModel {
    CommonInterface<BaseBean> shorthandRecordInterface;

    public UserInfoModel(CommonInterface<BaseBean> shorthandRecordInterface) {
        this.shorthandRecordInterface = shorthandRecordInterface;
    }

    public void shorthandRecord(String token, String confId, String recordUserId, String recordUserName, String srcText, String srcLanCode, String tarText, String tarLanCode, String time) {
        // All nine values go to ApiManager in the order received, source text and language before
        // target, so callers must keep that order or the texts end up under the wrong language
        // codes.
        CommonSubscriber.request(ApiManager.getInstance().shorthandRecord(token, confId, recordUserId, recordUserName, srcText, srcLanCode, tarText, tarLanCode, time),
                new ShorthandRecordSubscriber(this));
    }
}
