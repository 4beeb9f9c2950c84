/*
 * These tests drive the room message stations through the global RxBus and read back what they
 * post. Sending chat and host requests should post SocketEventData carrying the event type, action
 * and exact JSON for the socket. Raw messages pushed into the receive station should each come out
 * as one typed event, chosen by the event name and the message's id or name. A draw message should
 * end up on a whiteboard page as a call to its onMessage function. Every observer is disposed at
 * the end because the bus is shared by all tests.
 */
package com.fenronix.media.handlers.dcenter

import android.app.Activity
import android.app.Application
import android.os.Looper
import com.fenronix.khbuilib.ui.view.WhiteboardWebView
import com.fenronix.media.handlers.RxBus
import com.fenronix.media.handlers.dcenter.bean.CLCloseEventData
import com.fenronix.media.handlers.dcenter.bean.ChatEventData
import com.fenronix.media.handlers.dcenter.bean.ChatMessage
import com.fenronix.media.handlers.dcenter.bean.PeerDataChangeEventData
import com.fenronix.media.handlers.dcenter.bean.PubMsgEventData
import com.fenronix.media.handlers.dcenter.bean.SocketEventData
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Room messages: what a send puts on the bus for the socket, and what a received message posts. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class TransferStationTest {

    @Test
    fun sendsGiveTheSocketEvent() {
        // This observer is filtered to SocketEventData and records posts in order, so index 0 is
        // the chat send and index 1 is applyHost.
        val socket = RxBus.rxBus.ofType(SocketEventData::class.java).test()
        val msg = ChatMessage(ChatMessage.TYPE_MSG, "hello", "Tom").apply { sender = "peer1" }
        MsgSendTransferStation.getInstance().sendChatMessage(msg, null)
        MsgSendTransferStation.instance.applyHost("user", "peer2", "1234", null)

        val chat = socket.values()[0]
        assertEquals("pub-msg", chat.event_type)
        val json = chat.data as JSONObject
        // The id is expected to be "chat:" followed by exactly eight digits.
        assertTrue(json.getString("id").matches(Regex("chat:\\d{8}")))
        // getString turns the numeric save field into the text "0".
        assertEquals(listOf("_all_", "chat", "0"), listOf(json.getString("to"), json.getString("name"), json.getString("save")))
        val body = json.getJSONObject("body")
        assertEquals(listOf("message", "hello", "Tom", "peer1"), listOf("type", "text", "name", "sender").map { body.getString(it) })

        val host = socket.values()[1]
        assertEquals(listOf("set-peer-data", "applyHost"), listOf(host.event_type, host.action))
        // The whole string is compared, so key order is fixed as well as the values: the target
        // peer goes at the top level, the role under data and the password under extra.
        assertEquals(
            "{\"to\":\"_all_and_sender_\",\"target\":\"peer2\",\"data\":{\"host\":\"user\"},\"extra\":{\"password\":\"1234\"}}",
            host.data.toString()
        )
        socket.dispose()
    }

    @Test
    fun receivedMessagesGiveTheirEvents() {
        // This observer is unfiltered, so it also catches anything other than the expected event
        // types that reaches the bus.
        val events = RxBus.rxBus.test()
        val station = MsgReceiveTransferStation.getInstance()
        // The chat body fields become the event's data, and from and ts come from the outer
        // message.
        station.pushMsg(
            """{"id":"chat:12345678","to":"_all_","from":"peer2","save":0,"ts":1700000000000,"name":"chat",
               "body":{"type":"message","text":"hi","name":"Ann","sender":"peer2"}}""", "pub-msg"
        )
        station.pushMsg("""{"id":"lock-room","to":"_all_","from":"peer2","save":1,"name":"lock-room"}""", "pub-msg")
        // Deleting the all_mute message is posted as relieve_all_mute, not as a deletion.
        station.pushMsg("""{"id":"all_mute","to":"_all_"}""", "del-msg")
        // The key found under data, host, becomes the event type, and its value becomes the new
        // role.
        station.pushMsg("""{"to":"_all_","target":"peer2","data":{"host":"cohost"}}""", "peer-data-changed")
        station.pushMsg("""{"code":1,"msg":"removed","msgType":"remove-peer","action":"None"}""", "cl-closed")

        val values = events.values()
        val chat = values[0] as ChatEventData
        assertEquals(listOf("hi", "Ann", "peer2", "peer2"), listOf(chat.data.text, chat.data.name, chat.data.sender, chat.from))
        assertEquals(1700000000000L, chat.ts)
        assertEquals("lock-room", (values[1] as PubMsgEventData).type)
        assertEquals("relieve_all_mute", (values[2] as PubMsgEventData).type)
        val peer = values[3] as PeerDataChangeEventData
        assertEquals(listOf("host", "cohost"), listOf(peer.type, peer.data.data!!.host))
        // The close event is posted once, and nothing else (no Unit) reaches the bus.
        assertEquals(CLCloseEventData(1, "removed", "remove-peer", "None"), values[4])
        // Five pushes gave five values, so each message posted exactly one event.
        assertEquals(5, values.size)
        events.dispose()
    }

    @Test
    fun deletingTheRoomLockUnlocksTheRoom() {
        val events = RxBus.rxBus.test()
        // What unlockRoom sends: the lock flag's own id, deleted.
        MsgReceiveTransferStation.getInstance().pushMsg("""{"id":"lock-room","to":"_all_","save":0,"name":"lock-room"}""", "del-msg")
        // single() fails if the delete posted nothing or more than one event.
        assertEquals("unlock-room", (events.values().single() as PubMsgEventData).type)
        events.dispose()
    }

    @Test
    fun aDrawMessageReachesTheWhiteboardPageAsItsText() {
        val board = WhiteboardWebView(Robolectric.buildActivity(Activity::class.java).setup().get(), null)
        board.openShare(false, WhiteboardWebView.SHARE_TYPE_WHITEBOARD)
        // onload is called directly, standing in for the page finishing its load, and idling the
        // main looper runs whatever that posted.
        board.jsm!!.onload()
        shadowOf(Looper.getMainLooper()).idle()
        // A note with an apostrophe, as the sharer typed it.
        val body = """{"type":"text","text":"Tom's notes"}"""
        MsgReceiveTransferStation.getInstance().pushMsg(
            """{"id":"draw:1","to":"_all_","from":"peer2","name":"draw","body":${JSONObject.quote(body)}}""", "pub-msg"
        )
        shadowOf(Looper.getMainLooper()).idle()

        // JSONObject.quote produces a double-quoted literal, so the apostrophe in the note reaches
        // onMessage inside the script unchanged.
        assertEquals("onMessage(${JSONObject.quote(body)})", shadowOf(board).lastEvaluatedJavascript)
        board.release()
    }
}
