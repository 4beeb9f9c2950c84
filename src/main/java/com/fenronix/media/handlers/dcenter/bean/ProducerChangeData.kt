/*
 * Mutable producer change: to and target strings, a nullable device id, producer id and Data
 * payload, and an instruct mode that starts as TYPE_INSTRUCT_NONE.
 */
package com.fenronix.media.handlers.dcenter.bean

class ProducerChangeData {
     var to: String = ""
     var target: String = ""
     var deviceId : String ?= null
     var producerId :String ?=null
     var data : Data?=null
     var instructType : String = TYPE_INSTRUCT_NONE
     companion object{
          const val TYPE_INSTRUCT_BROADCAST :String = "broadcast" //广播默认值
          const val TYPE_INSTRUCT_NONE :String = "none"
          const val TYPE_INSTRUCT_MAINDEVICE : String = "mainDevice"
     }
}
