package com.ralnoren.khbnew.ui.file.bean;

/**
 * Reply of /api/Confdoc/conferencesdoc and /api/Confrecord/index_list: one page of meeting files or
 * recordings, data.list, in the same form as the user's files.
 */
public class ConfrecordListBean extends ConfFileListBean {
}
