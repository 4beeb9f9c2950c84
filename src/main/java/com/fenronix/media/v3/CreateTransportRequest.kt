/*
 * Mutable fields for a transport creation request; by default it is producing, not consuming, with
 * forceTcp off.
 */
package com.fenronix.media.v3

class CreateTransportRequest{

    var id :Int=0

    var direction:String=""

    var consuming:Boolean=false

    var producing:Boolean=true

    var dtlsParameters:RTCDtlsParameters?=null

    var options: TransportOptions?=null

    var forceTcp:Boolean=false

    var appData:Any?=null

}
