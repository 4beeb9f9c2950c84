package com.ralnoren.khbnew.view.pay;

import com.ralnoren.khbnew.view.BaseView;
import com.ralnoren.khbnew.ui.home_all.bean.UnBindCardBean;

/**
 * Told when a card was unbound.
 */
public interface UnBindCardView extends BaseView {
    /**
     * Only a successful unbind reaches here; failures go to onError.
     */
    void unbindCard(UnBindCardBean bean);
}
