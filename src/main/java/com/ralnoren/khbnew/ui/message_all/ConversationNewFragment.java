package com.ralnoren.khbnew.ui.message_all;

import com.ralnoren.khbnew.ui.home_all.NameListFragment;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMManager;

/**
 * 会话: the IM conversations of the signed-in user, by peer; none while IM is not signed in.
 */
public class ConversationNewFragment extends NameListFragment {

    @Override
    protected void load() {
        // One row per IM conversation, labelled with its peer. The list is re-read on every load.
        show(names(TIMManager.getInstance().getConversationList(), TIMConversation::getPeer));
    }
}
