package com.ralnoren.khbnew.presenter;

import android.content.Context;

import com.ralnoren.khbnew.base.BaseBean;
import com.ralnoren.khbnew.model.ConfModel;
import com.ralnoren.khbnew.ui.home_all.bean.CidBean;
import com.ralnoren.khbnew.ui.home_all.bean.ConfDetailBean;
import com.ralnoren.khbnew.ui.home_all.bean.ConfListBean;
import com.ralnoren.khbnew.ui.home_all.bean.HomeManagerBean;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.view.BaseView;
import com.ralnoren.khbnew.view.conf.CreateConfView;
import com.ralnoren.khbnew.view.conf.DeleteConfView;
import com.ralnoren.khbnew.view.conf.EditConfView;
import com.ralnoren.khbnew.view.conf.GetConfInfoView;
import com.ralnoren.khbnew.view.conf.GetConfListView;
import com.ralnoren.khbnew.view.conf.GetHomeManagerView;

/**
 * Presenter of the meeting screens. One view is passed in; each result goes to the view role that
 * view implements, and the results of roles it lacks are dropped.
 */
public class ConfPresenter {
    private final Context mContext;
    private final BaseView view;
    private final ConfModel confModel;

    public ConfPresenter(Context context, BaseView view) {
        this.mContext = context;
        this.view = view;
        confModel = new ConfModel(homeManagerInterface, createConfInterface, editConfInterface, confInfoInterface, confListInterface, deleteConfInterface);
    }

    /**
     * The apps grid of the home page, for the signed-in user.
     */
    public void home_appmenu() {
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
        confModel.all(token, limit, offset);
    }

    public void del(String token, String cid) {
        confModel.del(token, cid);
    }

    private void error(String msg) {
        if (view != null) {
            view.onError(msg);
        }
    }

    private final CommonInterface<HomeManagerBean> homeManagerInterface = new CommonInterface<HomeManagerBean>() {
        @Override
        public void onError(String msg) {
            error(msg);
        }

        @Override
        public void onNext(HomeManagerBean bean) {
            if (view instanceof GetHomeManagerView) {
                ((GetHomeManagerView) view).onGetHomeManagerSuccess(bean);
            }
        }

        @Override
        public void onCompleted() {
        }
    };

    private final CommonInterface<CidBean> createConfInterface = new CommonInterface<CidBean>() {
        @Override
        public void onError(String msg) {
            error(msg);
        }

        @Override
        public void onNext(CidBean bean) {
            if (view instanceof CreateConfView) {
                ((CreateConfView) view).onCreateConfSuccess(bean);
            }
        }

        @Override
        public void onCompleted() {
        }
    };

    private final CommonInterface<BaseBean> editConfInterface = new CommonInterface<BaseBean>() {
        @Override
        public void onError(String msg) {
            error(msg);
        }

        @Override
        public void onNext(BaseBean bean) {
            if (view instanceof EditConfView) {
                ((EditConfView) view).onEditConfSuccess(bean.getMsg());
            }
        }

        @Override
        public void onCompleted() {
        }
    };

    private final CommonInterface<ConfDetailBean> confInfoInterface = new CommonInterface<ConfDetailBean>() {
        @Override
        public void onError(String msg) {
            error(msg);
        }

        @Override
        public void onNext(ConfDetailBean bean) {
            if (view instanceof GetConfInfoView) {
                ((GetConfInfoView) view).onGetConfInfoSuccess(bean);
            }
        }

        @Override
        public void onCompleted() {
        }
    };

    private final CommonInterface<ConfListBean> confListInterface = new CommonInterface<ConfListBean>() {
        @Override
        public void onError(String msg) {
            error(msg);
        }

        @Override
        public void onNext(ConfListBean bean) {
            if (view instanceof GetConfListView) {
                ((GetConfListView) view).onGetConfListSuccess(bean);
            }
        }

        @Override
        public void onCompleted() {
        }
    };

    private final CommonInterface<BaseBean> deleteConfInterface = new CommonInterface<BaseBean>() {
        @Override
        public void onError(String msg) {
            error(msg);
        }

        @Override
        public void onNext(BaseBean bean) {
            if (view instanceof DeleteConfView) {
                ((DeleteConfView) view).onDeleteConfSuccess(bean);
            }
        }

        @Override
        public void onCompleted() {
        }
    };
}
