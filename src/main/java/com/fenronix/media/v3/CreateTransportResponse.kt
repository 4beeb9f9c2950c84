/*
 * Transport creation reply that hands its ICE and DTLS parameters to TransportRemoteIceParameters
 * and keeps the id itself.
 */
package com.fenronix.media.v3

class CreateTransportResponse(
    id:String,
    iceParameters :RTCIceParameters=RTCIceParameters(),
    iceCandidates:List<RTCIceCandidateDictionary> = arrayListOf(),
    dtlsParameters:RTCDtlsParameters=RTCDtlsParameters()
)
    : TransportRemoteIceParameters (iceParameters, iceCandidates,dtlsParameters){
    var id : String =""

    /**
     * Copies the constructor's id into the property, replacing its empty default.
     */
    init {
        this.id=id
    }
}
