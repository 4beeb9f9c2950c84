/*
 * Dispatches one server notification, chosen by its method string, to the room. It parses the
 * JSON, looks up peers or consumers in the room's maps, then either calls their remote close,
 * pause or resume or re-emits the event on the room. The class is a function from Unit to an
 * ObservableSource, so it can be plugged into an Rx chain such as flatMap. After handling, it
 * returns an Observable that emits a single Unit without calling onComplete. Unknown methods and
 * unknown peers throw Error instead.
 */
package v3

import com.fenronix.media.Peer
import com.fenronix.media.utils.JSONUtils
import com.fenronix.media.v3.ClosedNotify
import com.fenronix.media.v3.NewPeerResponse
import io.reactivex.Observable
import io.reactivex.ObservableSource
import org.json.JSONObject

/**
 * The room is shared mutable state: branches read its _peers and _consumers maps, remove entries
 * from _consumers and emit events through it.
 */
internal class ReceiveNotificationHandler(private val method:String,
                                          private val notification:JSONObject,
                                          private val room:Roomv32):Function1<Unit,ObservableSource<out Unit>> {

    /**
     * The Unit argument is ignored; all input comes from the constructor. When a consumer lookup
     * misses, the branch returns early with the same single-Unit observable, so a notification for
     * an unknown consumer id is dropped without error.
     */
    override fun invoke(it: Unit): ObservableSource<out Unit> {
        when(method){
            "newPeer" -> {

                val newPeerNotify =
                    JSONUtils.getInstance().fromJson<NewPeerResponse>(notification.toString(), NewPeerResponse::class.java)

                val data = newPeerNotify.data

                // A missing data object gives an empty peer name instead of failing here.
                val name = data?.id ?: ""
                // Raw JSON of the peer's appData, kept alongside the parsed object.
                var appDataSnapshot:String? = ""
                // Reads appData straight from the raw JSON, so the peer keeps its original form
                // next to the parsed data.appData passed to the constructor.
                if(notification.has("data")){
                    appDataSnapshot = notification.getJSONObject("data")?.getJSONObject("appData")?.toString()
                }
                val peer = Peer(name, data?.appData)
                peer.mAppDataJson = JSONObject(appDataSnapshot)
                // The room takes over the fully built peer, including its raw appData.
                room._handlePeerData(peer)
            }

            "peerClosed" -> {
                // The cast throws ClassCastException when data is not a JSON object, and get
                // throws JSONException when the key is absent; the same holds for every branch
                // below.
                val data = notification.get("data") as JSONObject
                val peerId = data.get("peerId")
                val peer = room._peers[peerId]
                // Unlike consumer notifications, an unknown peer id is an error and ends the
                // stream with Error.
                if(peer == null){
                    throw Error("no Peer found [name: $peerId]")
                }

                peer.remoteClose()
            }
            "consumerClosed" -> {
                val data = notification.get("data") as JSONObject
                val consumerId = data.get("consumerId")
                val consumer = room._consumers[consumerId]
                if(consumer == null ){
                    return Observable.create {
                        it.onNext(Unit)
                    }
                }

                // The consumer is closed before the event is emitted; the !! throws
                // NullPointerException if its appData is null. The entry stays in _consumers.
                consumer.remoteClose()
                val appData = consumer.appData
                room.emit("consumerClosed",consumerId,appData!!)
                room.logger.debug("consumerClosed" + consumer)
            }
            "consumerPaused" -> {
                val data = notification.get("data") as JSONObject
                val consumerId = data.get("consumerId")
                val consumer = room._consumers[consumerId]
                if(consumer == null ){
                    return Observable.create {
                        it.onNext(Unit)
                    }
                }
                consumer.remotePause()
            }
            "consumerResumed" -> {
                val data = notification.get("data") as JSONObject
                val consumerId = data.get("consumerId")
                val consumer = room._consumers[consumerId]
                if(consumer == null ){
                    return Observable.create {
                        it.onNext(Unit)
                    }
                }
                consumer.remoteResume()
            }
            "consumerLayersChanged" -> {
                val data = notification.get("data") as JSONObject
                val consumerId = data.get("consumerId")
                val spatialLayer = data.get("spatialLayer")
                val temporalLayer = data.get("temporalLayer")
                val consumer = room._consumers[consumerId]
                if(consumer == null){
                    return Observable.create {
                        it.onNext(Unit)
                    }
                }

                // Only the event is emitted; the consumer object itself is not updated.
                room.emit("consumerLayersChanged",consumerId,spatialLayer,temporalLayer)
            }
            "consumerScore" -> {
                val data = notification.get("data") as JSONObject
                val consumerId = data.get("consumerId")
                val score = data.get("score")
                // Scores are emitted without checking that the consumer exists.
                room.emit("consumerScore",consumerId,score)
            }
            "dataConsumerClosed" -> {
                val data = notification.get("data") as JSONObject
                val consumerId = data.get("consumerId")
                val consumer = room._consumers[consumerId]
                if(consumer == null){
                    return Observable.create {
                        it.onNext(Unit)
                    }
                }
                // Removing the entry means a repeated notification for this id takes the
                // missing-consumer path above.
                consumer.close()
                room._consumers.remove(consumerId)
            }
            "activeSpeaker" -> {
                val data = notification.get("data") as JSONObject
                val peerId = data.get("peerId")
                room.emit("activeSpeaker",peerId)
            }
            "producerScore"->{}

            "closed" -> {
                // The whole notification is deserialized just to take its appData.
                val appData = JSONUtils.getInstance().fromJson<ClosedNotify>(notification.toString(), ClosedNotify::class.java).appData
                room.remoteClose(appData)
            }

            "peerDisplayNameChanged" -> {
                val data = notification.get("data") as JSONObject
                val peerId = data.get("peerId")
                val displayName = data.get("displayName")
                val oldDisplayName = data.get("oldDisplayName")

                // The event carries only the peer id and the new display name.
                room.emit("peerDisplayNameChanged",peerId,displayName)
            }

            else -> {
                throw Error("unknown notification method " + method)
            }
        }

        // Shared success result for every branch that did not return early.
        return Observable.create{
            it.onNext(Unit)
        }
    }

}
