package com.ralnoren.khbnew.presenter;

import android.content.Context;

import com.ralnoren.khbnew.model.ConfModel;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.view.BaseView;
import com.ralnoren.khbnew.view.conf.CreateConfView;
import com.ralnoren.khbnew.view.conf.DeleteConfView;
import com.ralnoren.khbnew.view.conf.EditConfView;
import com.ralnoren.khbnew.view.conf.GetConfInfoView;
import com.ralnoren.khbnew.view.conf.GetConfListView;
import com.ralnoren.khbnew.view.conf.GetHomeManagerView;

import rx.functions.Action2;

/**
 * Presenter of the meeting screens. One view is passed in; each result goes to the view role that
 * view implements, and the results of roles it lacks are dropped.
 */
public class ConfPresenter {
    private final Context mContext;
    private final BaseView view;
    private final ConfModel confModel;

    /**
     * Each request kind gets its own callback from to(). Roles are tested when a reply arrives,
     * not here, so a view lacking a role throws nothing.
     */
    public ConfPresenter(Context context, BaseView view) {
        this.mContext = context;
        this.view = view;
        // EditConfView gets only the reply's message, not the bean; the other roles get the whole
        // bean.
        confModel = new ConfModel(to(GetHomeManagerView.class, GetHomeManagerView::onGetHomeManagerSuccess),
                to(CreateConfView.class, CreateConfView::onCreateConfSuccess),
                to(EditConfView.class, (v, bean) -> v.onEditConfSuccess(bean.getMsg())),
                to(GetConfInfoView.class, GetConfInfoView::onGetConfInfoSuccess),
                to(GetConfListView.class, GetConfListView::onGetConfListSuccess),
                to(DeleteConfView.class, DeleteConfView::onDeleteConfSuccess));
    }

    /**
     * The apps grid of the home page, for the signed-in user.
     */
    public void home_appmenu() {
        // The only request here that reads the stored token; the others take it from the caller.
        confModel.home_index(SpUtils.getToken(mContext));
    }

    public void create(String token, String name, String detail, String startTime, String stopTime, String normalPassword, String mainPassword, String repeat, String mainAudio, String mainVideo, String participantVideo, String participantAudio, String confMode, String confdoc) {
        confModel.create(token, name, detail, startTime, stopTime, normalPassword, mainPassword, repeat, mainAudio, mainVideo, participantVideo, participantAudio, confMode, confdoc);
    }

    public void createclass(String token, String name, String detail, String startTime, String stopTime, String normalPassword, String mainPassword, String repeat, String mainAudio, String mainVideo, String participantVideo, String participantAudio, String advancedModeId, String confdoc) {
        confModel.createclass(token, name, detail, startTime, stopTime, normalPassword, mainPassword, repeat, mainAudio, mainVideo, participantVideo, participantAudio, advancedModeId, confdoc);
    }

    public void edit(String token, String name, String detail, String startTime, String stopTime, String normalPassword, String mainPassword, String repeat, String cid, String mainAudio, String mainVideo, String participantVideo, String participantAudio, String confMode, String confdoc) {
        confModel.edit(token, name, detail, startTime, stopTime, normalPassword, mainPassword, repeat, cid, mainAudio, mainVideo, participantVideo, participantAudio, confMode, confdoc);
    }

    /**
     * One meeting's details, without the server's advice text.
     */
    public void info(String token, String cid) {
        confModel.info(token, cid, "");
    }

    /**
     * One page of the user's meetings: at most limit entries, skipping offset.
     */
    public void all(String token, String limit, String offset) {
        // Both stay strings and pass through. For example, limit "20" and offset "40" asks for
        // entries 41 to 60.
        confModel.all(token, limit, offset);
    }

    public void del(String token, String cid) {
        confModel.del(token, cid);
    }

    /**
     * The callback of one request: a reply goes to the view when it has that role, an error to
     * the view's onError.
     */
    private <V, T> CommonInterface<T> to(Class<V> role, Action2<V, T> deliver) {
        return new CommonInterface<T>() {
            @Override
            public void onError(String msg) {
                // Errors reach any non-null view whatever roles it has, while replies reach only
                // views with the matching role.
                if (view != null) {
                    view.onError(msg);
                }
            }

            @Override
            public void onNext(T bean) {
                // isInstance is false for null, so a null view drops the reply without throwing.
                if (role.isInstance(view)) {
                    deliver.call(role.cast(view), bean);
                }
            }

            @Override
            public void onCompleted() {
            }
        };
    }
}
