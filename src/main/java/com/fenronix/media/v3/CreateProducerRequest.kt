/*
 * Mutable fields for a producer creation request; rtpParameters, appData and codecOptions start
 * null and paused starts false.
 */
package com.fenronix.media.v3

class CreateProducerRequest{
     var kind :String=""
     var transportId :String=""
     var rtpParameters : RTCRtpParameters?=null
     var paused :Boolean=false
     var appData : AppData?=null
     var codecOptions:Any?=null
}
