/*
 * Pairs a GxzlBean with a peer id, both replaceable after construction.
 */
package com.fenronix.khbuilib.event

import com.fenronix.khbuilib.ui.bean.GxzlBean

class ShareTimeEvent(var stA: GxzlBean, var peerId: String)
