package com.fenronix.khbuilib.ui.bean

/**
 * A group-ticket ("application") share as the doc server describes it in "share_data", filled in
 * by DialogShare before the share starts.
 */
class GxzlBean {
    var title: String = ""
    var customer_title: String = ""
    var customer_desc: String = ""
    var customer_cover: String = ""
    var customer_url: String = ""
    var livingURL: String = ""
    var shareTips: String = ""
    var create_time: Double = 0.0
    var conf_name: String = ""
    var host_name: String = ""
    /**
     * target is kept as a String here, not as a Target object.
     */
    var target: String = ""
    var err_tips: String = ""
    var qr_code_id: Int = 0
    var public_token: String? = null
    /**
     * check_data stays a String; luck_draw_id, dzz_num and fission mirror CheckData's fields, but
     * are non-null with 0 when unset.
     */
    var check_data: String = ""
    var luck_draw_id: Int = 0
    var dzz_num: Int = 0
    var fission: CheckData.Fission? = null
    var fissionpeopleno: Int = 0
    var count: Int = 0
    var url: String = ""
    var targetpeopleno: Int = 0
}
