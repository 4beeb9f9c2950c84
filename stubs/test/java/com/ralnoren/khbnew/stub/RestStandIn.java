// Stand-in for the app's REST server (the endpoints of com.ralnoren.khbnew.api.ApiService), which
// can't be had here: a plain HTTP server on 127.0.0.1 answering in the JSON envelope the beans read
// ({"code":1|0|401,"msg":..,"data":..}). It signs in the accounts given to start() and account(),
// keeps the meetings created (and who created them), edited and deleted, and answers payment, JD Pay
// authorisation and real-name verification as unpaid / refused; only a test's own markPaid() makes
// an order paid. A bank card is bound only with the SMS code it "sent", which only a test reads
// (smsCode()). A conference's config names the meeting server given to meetingServer(), the room's
// live address on this server, whether the session's account created the meeting and, the account
// being unpaid, limits the meeting to the free time. As the doc server (the same address) it
// answers a meeting's group ticket for the share menu's application entry.
package com.ralnoren.khbnew.stub;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class RestStandIn {
    /** Paths answered without a signed-in token. */
    private static final Set<String> OPEN = new HashSet<>(Arrays.asList("/api/index/cloudversion", "/api/user/login",
            "/api/user/auto_login", "/api/version/update", "/api/index/homeads", "/api/jdpay/getbank", "/jdpay/author/verify",
            "/api/appmenu/index", "/api/application/index", "/api/welfare/index"));
    private static final List<String> PAY = Arrays.asList("/api/wechatplan/", "/api/money/", "/api/jdpay/", "/api/yeepay/",
            "/api/wechatterminal/", "/api/dighumanorder/", "/api/welfareorder/", "/api/wallet/");

    private final HttpServer server;
    private final String account;
    /** The accounts signed in, with their passwords; the account of each session (token). */
    private final Map<String, String> accounts = new HashMap<>();
    private final Map<String, String> signedIn = new HashMap<>();
    private final Gson gson = new Gson();
    private final Set<String> tokens = new HashSet<>();
    private final Map<String, Map<String, String>> meetings = new LinkedHashMap<>();
    private final Map<String, String> orders = new HashMap<>();
    private final Set<String> paid = new HashSet<>();
    /** Bank cards bound, by contract number: bank code and card number. */
    private final Map<String, Map<String, Object>> cards = new LinkedHashMap<>();
    /** Cards being signed, by contract number: the card and the SMS code sent for it. */
    private final Map<String, Map<String, Object>> signing = new HashMap<>();
    private final Map<String, Integer> calls = new HashMap<>();
    private String lastOrder;
    private String meetingServer = "";
    /** The account's own meeting room (self_conf), besides the meetings it created. */
    private static final String SELF_CONF = "800000000";
    private int seq = 800000000;

    private RestStandIn(int port, String account, String password) throws IOException {
        this.account = account;
        accounts.put(account, password);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts the server on 127.0.0.1:port (0 picks a free port) signing in only account/password. */
    public static RestStandIn start(int port, String account, String password) throws IOException {
        return new RestStandIn(port, account, password);
    }

    /** Another account to sign in (not the creator of the first one's meetings). */
    public synchronized void account(String account, String password) {
        accounts.put(account, password);
    }

    /** The base URL to set as the app's server address. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** The meeting (signalling) server that conference configs name. */
    public void meetingServer(String url) {
        meetingServer = url;
    }

    /** The SMS code sent for the card being signed under contractNo (what the user's phone gets). */
    public synchronized String smsCode(String contractNo) {
        Map<String, Object> card = signing.get(contractNo);
        return card == null ? null : (String) card.get("code");
    }

    /** How many requests reached path (lower case, e.g. "/api/yeepay/yeeverify"). */
    public synchronized int calls(String path) {
        return calls.getOrDefault(path, 0);
    }

    /** The order number of the last order a pay call created. */
    public synchronized String lastOrder() {
        return lastOrder;
    }

    /** Contract numbers of the bound cards. */
    public synchronized Set<String> boundCards() {
        return new HashSet<>(cards.keySet());
    }

    /** A test's own payment: the order's verify calls answer paid from now on. */
    public synchronized void markPaid(String orderNum) {
        paid.add(orderNum);
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        parse(ex.getRequestURI().getRawQuery(), p);
        parse(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), p);
        String path = ex.getRequestURI().getPath().toLowerCase();
        calls.merge(path, 1, Integer::sum);
        String token = ex.getRequestHeaders().getFirst("token");
        if (token == null) token = p.get("token");
        Object reply;
        if (!OPEN.contains(path) && !tokens.contains(token)) {
            reply = reply(401, "请登录后操作", null);
        } else {
            reply = answer(path, p, token);
        }
        byte[] body = reply == null ? new byte[0] : gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(reply == null ? 404 : 200, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private Object answer(String path, Map<String, String> p, String token) {
        switch (path) {
            case "/api/index/cloudversion":
                return ok(cloudVersion());
            case "/api/user/login":
                if (!p.getOrDefault("password", "").equals(accounts.get(p.get("username")))) {
                    return reply(0, "账号或密码错误", null);
                }
                token = UUID.randomUUID().toString();
                tokens.add(token);
                signedIn.put(token, p.get("username"));
                return ok(login(token));
            case "/api/user/auto_login":
                return tokens.contains(token) ? ok(login(token)) : reply(401, "请登录后操作", null);
            case "/api/user/index":
                return ok(user());
            case "/api/user/logout":
                tokens.remove(token);
                return ok(null);
            case "/api/version/update":
                return ok(map("needUpdate", 0, "enforce", 0, "content", "", "downloadurl", ""));
            case "/api/index/ads":
            case "/api/index/homeads":
                return ok(new ArrayList<>());
            case "/api/conference/create": {
                String cid = String.valueOf(++seq);
                Map<String, String> m = new HashMap<>(p);
                m.remove("token");
                m.put("cid", cid);
                m.put("creator", signedIn.get(token));
                meetings.put(cid, m);
                return ok(map("cid", cid));
            }
            case "/api/conference/edit":
                if (!meetings.containsKey(p.get("cid"))) return reply(0, "会议不存在", null);
                meetings.get(p.get("cid")).putAll(p);
                meetings.get(p.get("cid")).remove("token");
                return ok(null);
            case "/api/conference/info":
                return meetings.containsKey(p.get("cid")) ? ok(meetings.get(p.get("cid"))) : reply(0, "会议不存在", null);
            case "/api/conference/del":
                return meetings.remove(p.get("cid")) != null ? ok(null) : reply(0, "会议不存在", null);
            case "/api/conference/config": {
                String cid = p.get("conf_id");
                Map<String, String> m = meetings.get(cid);
                if (m == null && !SELF_CONF.equals(cid)) return reply(0, "会议不存在", null);
                if (m == null) meetings.put(cid, m = new HashMap<>(Map.of("cid", cid, "name", account, "confMode", "freeCamera", "creator", account)));
                m.putIfAbsent("entertime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
                // the meeting's functions, as switches (functions) and as levels (function: 1, on for everyone)
                Map<String, Object> functions = new HashMap<>();
                Map<String, Object> function = new HashMap<>();
                for (String k : "chat documentShare whiteboardShare chineseShorthand multilingual aiTranslate private".split(" ")) {
                    functions.put(k, true);
                    function.put(k, 1);
                }
                return ok(map("server", meetingServer, "vrurl", url() + "live/" + cid + ".m3u8", "iswait", num(m.get("iswait"), 0),
                        "isfree", false,
                        "freemeetingduration", 2400, "freemeetingtip", "免费会议时长已用完，请升级套餐", "entertime", m.get("entertime"),
                        "extras", map("conf_id", cid, "name", m.get("name"), "confMode", m.getOrDefault("confMode", "freeCamera"),
                                "isCreateUser", m.get("creator").equals(signedIn.get(token)) ? 1 : 0,
                                "startTime", m.getOrDefault("startTime", ""), "stopTime", m.getOrDefault("stopTime", "")),
                        "confFunction", map("functions", functions, "function", function)));
            }
            case "/api/conference/waitedit":
                if (!meetings.containsKey(p.get("serial"))) return reply(0, "会议不存在", null);
                meetings.get(p.get("serial")).put("iswait", p.get("iswait"));
                return ok(null);
            case "/api/record/start":
            case "/api/record/stop":
                return ok(null);
            case "/api/confblock/index": {
                // the meeting's group ticket, read from "share_data" at the top level of the answer
                String cid = p.get("conf_id");
                if (!meetings.containsKey(cid)) return reply(0, "会议不存在", null);
                Map<String, Object> share = map("title", "会议群票", "customer_title", meetings.get(cid).get("name"),
                        "customer_desc", "扫码加入会议群", "customer_cover", "/uploads/ticket/" + cid + ".png", "customer_url", "",
                        "public_token", "T" + cid, "share_tips", "共享后参会人可扫码加入", "create_time", 0.0,
                        "conf_name", meetings.get(cid).get("name"), "host_name", account, "target", "", "err_tips", "",
                        "qr_code_id", 1, "check_data", "", "count", 0, "url", url() + "uploads/ticket/" + cid + ".png", "target_num", 0);
                return map("code", 1, "msg", "ok", "share_data", share);
            }
            case "/api/conference/all": {
                List<Map<String, String>> all = new ArrayList<>(meetings.values());
                int from = Math.min(all.size(), num(p.get("offset"), 0));
                int to = Math.min(all.size(), from + num(p.get("limit"), all.size()));
                return ok(map("confid", all.subList(from, to)));
            }
            case "/api/home_management/index":
            case "/api/home_management/zhongduan":
            case "/api/appmenu/index":
                return ok(Arrays.asList(map("remark", "视频会议", "icon", "/uploads/icon/meeting.png"),
                        map("remark", "云空间", "icon", "/uploads/icon/cloud.png")));
            case "/api/application/index":
                return ok(Arrays.asList(map("img", "/uploads/app/board.png", "name", "电子白板", "discribe", "会议中书写与标注")));
            case "/api/welfare/index":
                return ok(map("list", Arrays.asList(map("img", "/uploads/welfare/1.png", "title", "会员月卡", "content", "30天会员", "amount", "30"))));
            case "/api/clip/index":
                return ok(map("list", Arrays.asList(map("img", "/uploads/clip/1.png", "title", "季度总结会精彩片段"))));
            case "/api/terminal/index":
                // sale_type 2: meeting-plan hardware, 1: expanding services
                return ok(map("list", "1".equals(p.get("sale_type"))
                        ? Arrays.asList(map("id", "12", "name", "会议室扩容服务", "price", "999", "img", "/uploads/terminal/12.png", "content", "增加50方并发"))
                        : Arrays.asList(map("id", "3", "name", "视频会议一体机", "price", "6999", "img", "/uploads/terminal/3.png", "content", "4K摄像头与阵列麦克风"))));
            case "/api/confdoc/conferencesdoc":
                return ok(map("list", Arrays.asList(map("name", "周例会纪要.docx"))));
            case "/api/confrecord/index_list":
                return ok(map("list", Arrays.asList(map("name", "周例会录像.mp4"))));
            case "/api/confdoc/cloud_disk":
                return ok(map("list", Arrays.asList(map("name", "个人简历.pdf"))));
            case "/api/cloudspace/spaceclass":
                return ok(Arrays.asList(map("id", "1", "name", "研发部空间")));
            case "/api/cloudspace/spacelist":
                return ok("1".equals(p.get("spaceclass_id")) ? Arrays.asList(map("name", "需求说明.docx")) : new ArrayList<>());
            case "/api/message/message_classification":
                return ok(Arrays.asList(map("id", "1", "name", "系统通知")));
            case "/api/message/message_list":
                return ok("1".equals(p.get("classification_id"))
                        ? Arrays.asList(map("title", "欢迎使用", "content", "您的账号已开通")) : new ArrayList<>());
            case "/api/yeepay/paytype":
            case "/api/yeepay/paytypelist": {
                List<Object> types = new ArrayList<>(Arrays.asList(map("name", "wx", "remark", "微信支付", "def", 1),
                        map("name", "alipay", "remark", "支付宝支付", "def", 2), map("name", "balance", "remark", "余额支付", "def", 2),
                        map("name", "jdpay", "remark", "京东支付", "def", 2)));
                // each bound card pays by contract; the last row binds a new card
                for (Map.Entry<String, Map<String, Object>> card : cards.entrySet()) {
                    types.add(map("name", "jdbank", "remark", card.getValue().get("bankName"), "def", 2, "bindId", card.getKey()));
                }
                types.add(map("name", "jdbank", "remark", "添加银行卡", "def", 2, "bindId", ""));
                return ok(types);
            }
            case "/api/jdpay/getbank":
                return ok(map("de", Arrays.asList(map("bankName", "工商银行", "bankCode", "ICBC")),
                        "cr", Arrays.asList(map("bankName", "招商银行", "bankCode", "CMB"))));
            case "/api/jdpay/jdbanklist": {
                List<Object> list = new ArrayList<>();
                for (Map.Entry<String, Map<String, Object>> card : cards.entrySet()) {
                    list.add(map("contractno", card.getKey(), "bankName", card.getValue().get("bankName")));
                }
                return ok(list);
            }
            case "/api/jdpay/banksign": {
                String contract = "C" + (++seq);
                String code = String.format("%06d", new java.util.Random().nextInt(1000000));
                String bank = "ICBC".equals(p.get("bankcode")) ? "工商银行" : "招商银行";
                signing.put(contract, map("reqNo", "R" + seq, "code", code, "bankName", bank, "cardtype", p.get("cardtype")));
                return ok(map("contractNo", contract, "contractReqNo", "R" + seq, "result", map("phone", "")));
            }
            case "/api/jdpay/signconfirm": {
                Map<String, Object> card = signing.get(p.get("contractno"));
                if (card == null || !card.get("reqNo").equals(p.get("reqno")) || !card.get("code").equals(p.get("code"))) {
                    return reply(0, "验证码错误", null);
                }
                cards.put(p.get("contractno"), signing.remove(p.get("contractno")));
                return ok(map("contractNo", p.get("contractno"), "contractReqNo", p.get("reqno")));
            }
            case "/api/jdpay/signchannel":
                return cards.remove(p.get("contractno")) != null ? ok(null) : reply(0, "银行卡不存在", null);
            case "/jdpay/author/verify":
                return map("resultCode", "1", "errorCode", "ORDER_REFUSED", "resultMsg", "订单校验未通过");
            case "/api/faceauth/idmatch":
            case "/api/index/isreal":
                return reply(0, "验证未通过", null);
        }
        if (PAY.stream().anyMatch(path::startsWith)) {
            if (path.contains("verify")) {
                String order = p.get("orderNum") != null ? p.get("orderNum") : p.get("order_num");
                return paid.contains(order) ? ok(map("money", orders.get(order))) : reply(0, "订单未支付", null);
            }
            String order = "KHB" + (++seq);
            String amount = p.get("amount") != null ? p.get("amount") : "0";
            orders.put(order, amount);
            lastOrder = order;
            return ok(map("orderNum", order, "orderid", order, "merchant", "", "appid", "", "object", "charge",
                    "channel", p.get("type"), "amount", amount, "credential", map(),
                    "result", map("orderNum", order, "prePayTn", "", "phone", "")));
        }
        return null;
    }

    private Map<String, Object> cloudVersion() {
        Map<String, Object> switches = new HashMap<>();
        for (String k : ("join_meeting online_experience register captcha_login third_login forget_password change_company im "
                + "start_meeting arrange_meeting map_position plan address_book about shareDocument start_img find shorthand "
                + "password_login many_languages cloud_server nickname_show nickname_update avatar_show avatar_update "
                + "companyname_show companyname_update update_password cloud_space feedback recommend_show homeurl_show "
                + "special_note teaching_model telemedicine field_operation video_playback video_home learning_center").split(" ")) {
            switches.put(k, true);
        }
        switches.put("addressbook_show", map("contacts", true, "invite", true, "myfriend", true));
        switches.put("invitation", map("wechat", true, "email", true, "message", true, "copy", true));
        switches.put("username_prompt", "手机号/账号");
        switches.put("defaultConfMode", "freeCamera");
        Map<String, Object> modes = new HashMap<>();
        for (String k : "freeCamera mainBroadcast mainCamera intercom EHSfieldOperation voiceSeminar trainingConference multilingualTranslation videomarketing live".split(" ")) {
            modes.put(k, true);
        }
        return map("version", "1.0", "webFileUrl", url(), "switches", switches, "confModeSwitches", modes);
    }

    private Map<String, Object> user() {
        return map("uid", "1", "mobile", account, "nickname", account, "username", account, "email", "", "avatar", "",
                "self_conf", "800000000", "conf_name", account, "position", "", "company_serial", "", "userSig", "",
                "myvrlive", map("livepush", "", "serial", "", "name", ""));
    }

    private Map<String, Object> login(String token) {
        return map("token", token, "company_count", 1, "user_info", user(), "company_info", map("company_conf", "",
                "normal_password", "", "company_name", "", "role", "1", "is_pay", "0", "company_id", "1", "is_owner", "1"));
    }

    private static Map<String, Object> ok(Object data) {
        return reply(1, "ok", data);
    }

    private static Map<String, Object> reply(int code, String msg, Object data) {
        return map("code", code, "msg", msg, "data", data);
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static int num(String s, int dflt) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    private void parse(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) return;
        if (form.startsWith("{")) {
            Map<?, ?> json = gson.fromJson(form, Map.class);
            json.forEach((k, v) -> into.put(String.valueOf(k), v instanceof Double ? String.valueOf(((Double) v).intValue()) : String.valueOf(v)));
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) into.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }
}
