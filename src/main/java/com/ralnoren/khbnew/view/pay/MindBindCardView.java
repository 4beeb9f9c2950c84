package com.ralnoren.khbnew.view.pay;

import com.ralnoren.khbnew.view.BaseView;
import com.ralnoren.khbnew.ui.home_all.bean.BindCardBean;

/**
 * Receives the result of a card-signing step.
 */
public interface MindBindCardView extends BaseView {
    /**
     * Called once per step with that step's result.
     */
    void mindBindCard(BindCardBean bean);
}
