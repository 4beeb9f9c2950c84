package com.ralnoren.khbnew.bean;

import com.fenronix.khbuilib.ui.bean.ConfExtraData;
import com.fenronix.khbuilib.ui.bean.ConfFunction;
import com.ralnoren.khbnew.base.BaseBean;

/**
 * A conference's config (/api/conference/config): the meeting server to join it on, the room's
 * live address (vrurl, what its viewers play), the waiting room and free-time limit, its mode and
 * settings (extras) and its function switches.
 */
public class ConfDeploy extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        public String server;
        public String vrurl;
        /**
         * These fields are public and filled straight from the reply. Omitted numbers stay 0,
         * booleans false, and objects such as extras and confFunction null.
         */
        public int iswait;
        public boolean isfree;
        public long freemeetingduration;
        public String freemeetingtip;
        public String entertime;
        public ConfExtraData extras;
        public ConfFunction confFunction;
    }
}
