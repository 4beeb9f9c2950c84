/*
 * Mutable user-data change: to and target strings plus three nullable payloads.
 */
package com.fenronix.media.handlers.dcenter.bean

/**
 * 用于编译用户数据变更时的类
 */
class UserData {
      var to: String = ""
      var target: String = ""
      var data: PeerData? = null
      var extra: Extra?=null
      var focusData : FocusData ?=null
}
