// Stand-in for the app's REST server (the endpoints of com.ralnoren.khbnew.api.ApiService), which
// can't be had here: a plain HTTP server on 127.0.0.1 answering in the JSON envelope the beans read
// ({"code":1|0|401,"msg":..,"data":..}). It signs in the accounts given to start() and account(),
// keeps the meetings created (and who created them), edited and deleted, and answers payment, JD Pay
// authorisation and real-name verification as unpaid / refused; only a test's own markPaid() makes
// an order paid. A bank card is bound only with the SMS code it "sent", which only a test reads
// (smsCode()). A conference's config names the meeting server given to meetingServer(), the room's
// live address on this server, whether the session's account created the meeting and, the account
// being unpaid, limits the meeting to the free time. As the doc server (the same address) it
// answers a meeting's group ticket for the share menu's application entry, keeps the documents
// uploaded to a meeting (multipart) and serves them, and keeps the recordings started and stopped
// in a room. The lists (menus, apps, welfare, clips, terminals, spaces, messages, files) come from
// the items it holds, picked by the type and page the app sends. It offers the latest version
// given to latest() as the update, and serves its package file. A card is signed only for a valid
// card number. The account belongs to the companies given to companies() (one by default): sign-in
// answers their count, changecompany lists them and switches the session to the one chosen.
package com.ralnoren.khbnew.stub;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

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
    private final Map<String, String> accounts = new LinkedHashMap<>();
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
    /** The account's companies, and the one each session (token) is signed in to. */
    private final List<Map<String, Object>> companies = new ArrayList<>(Arrays.asList(company("1", "")));
    private final Map<String, Map<String, Object>> companyOf = new HashMap<>();
    private String lastOrder;
    private String meetingServer = "";
    /** The account's own meeting room (self_conf), besides the meetings it created. */
    private static final String SELF_CONF = "800000000";
    private int seq = 800000000;
    /** The latest version of the app offered as the update (versionCode; 0: none). */
    private int latest;
    /** Files served as they are (uploaded documents, the update package), by path. */
    private final Map<String, byte[]> files = new HashMap<>();
    /** The file parts of the request being answered, by form name (the fields hold their file names). */
    private final Map<String, byte[]> parts = new HashMap<>();
    /** Documents of meetings (newest first): name, address, meeting. */
    private final List<Map<String, Object>> docs = new ArrayList<>(Arrays.asList(
            map("name", "周例会纪要.docx", "url", "/uploads/doc/1.docx", "conf_id", SELF_CONF)));
    /** Recordings of meetings (newest first), and those running, by room and peer. */
    private final List<Map<String, Object>> recordings = new ArrayList<>(Arrays.asList(map("name", "周例会录像.mp4", "conf_id", SELF_CONF)));
    private final Map<String, Map<String, Object>> recording = new HashMap<>();
    /** The lists' items; an item's type, sale_type, spaceclass_id or classification_id is what a request picks by. */
    private final List<Map<String, Object>> menus = Arrays.asList(map("remark", "视频会议", "icon", "/uploads/icon/meeting.png"),
            map("remark", "云空间", "icon", "/uploads/icon/cloud.png"));
    private final List<Map<String, Object>> apps = new ArrayList<>();
    {
        for (String[] app : new String[][] {{"电子白板", "会议中书写与标注"}, {"会议纪要", "自动整理会议要点"}, {"同声传译", "多语种实时翻译"},
                {"智能字幕", "发言实时转文字"}, {"会议签到", "扫码签到与统计"}, {"在线投票", "会中发起表决"}, {"问卷调查", "会前会后收集意见"},
                {"直播推流", "会议同步直播"}, {"会议录播", "录制回放与剪辑"}, {"文档协作", "多人同时编辑文档"}, {"抽奖互动", "会中活跃气氛"}}) {
            apps.add(map("type", 1, "img", "/uploads/app/" + apps.size() + ".png", "name", app[0], "discribe", app[1]));
        }
    }
    private final List<Map<String, Object>> welfare = Arrays.asList(
            map("type", 1, "img", "/uploads/welfare/1.png", "title", "会员月卡", "content", "30天会员", "amount", "30"),
            map("type", 2, "img", "/uploads/welfare/2.png", "title", "企业年卡", "content", "365天企业会员", "amount", "3000"));
    private final List<Map<String, Object>> clips = Arrays.asList(map("type", 1, "img", "/uploads/clip/1.png", "title", "季度总结会精彩片段"));
    /** sale_type 2: meeting-plan hardware, 1: expanding services. */
    private final List<Map<String, Object>> terminals = Arrays.asList(
            map("sale_type", "1", "id", "12", "name", "会议室扩容服务", "price", "999", "img", "/uploads/terminal/12.png", "content", "增加50方并发"),
            map("sale_type", "2", "id", "3", "name", "视频会议一体机", "price", "6999", "img", "/uploads/terminal/3.png", "content", "4K摄像头与阵列麦克风"));
    private final List<Map<String, Object>> spaces = Arrays.asList(map("id", "1", "name", "研发部空间"));
    private final List<Map<String, Object>> spaceFiles = Arrays.asList(map("spaceclass_id", "1", "name", "需求说明.docx"));
    private final List<Map<String, Object>> messageKinds = Arrays.asList(map("id", "1", "name", "系统通知"));
    private final List<Map<String, Object>> messages = Arrays.asList(map("classification_id", "1", "title", "欢迎使用", "content", "您的账号已开通"));
    private final List<Map<String, Object>> cloudFiles = Arrays.asList(map("type", 1, "name", "个人简历.pdf"));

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

    /** The first account's own room (self_conf) with its waiting room on, as its meeting settings' switch sets it. */
    public synchronized void waitingRoomOn() {
        ownRoom().put("iswait", "1");
    }

    private Map<String, String> ownRoom() {
        return meetings.computeIfAbsent(SELF_CONF, cid -> new HashMap<>(Map.of("cid", cid, "name", account, "confMode", "freeCamera", "creator", account)));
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

    /** The account's companies, by name (ids 1, 2, ...), in place of its one company. */
    public synchronized void companies(String... names) {
        companies.clear();
        for (String name : names) companies.add(company(String.valueOf(companies.size() + 1), name));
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

    /** The latest version of the app (versionCode; 0: none) offered as the update, with its package file. */
    public synchronized void latest(int versionCode) {
        latest = versionCode;
        if (versionCode > 0) files.put(packagePath(), ("package " + versionCode).getBytes(StandardCharsets.UTF_8));
    }

    private String packagePath() {
        return "/download/khbkly-" + latest + ".apk";
    }

    /** A test's own payment: the order's verify calls answer paid from now on. */
    public synchronized void markPaid(String orderNum) {
        paid.add(orderNum);
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        parse(ex.getRequestURI().getRawQuery(), p);
        byte[] in = ex.getRequestBody().readAllBytes();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        parts.clear();
        if (type != null && type.startsWith("multipart/form-data")) {
            multipart(in, type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"), p);
        } else {
            parse(new String(in, StandardCharsets.UTF_8), p);
        }
        String path = ex.getRequestURI().getPath().toLowerCase();
        calls.merge(path, 1, Integer::sum);
        String token = ex.getRequestHeaders().getFirst("token");
        if (token == null) token = p.get("token");
        byte[] file = files.get(path);
        Object reply = null;
        if (file == null && !OPEN.contains(path) && !tokens.contains(token)) {
            reply = reply(401, "请登录后操作", null);
        } else if (file == null) {
            reply = answer(path, p, token);
        }
        byte[] body = file != null ? file : reply == null ? new byte[0] : gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        String served = URLConnection.guessContentTypeFromName(path);
        ex.getResponseHeaders().set("Content-Type", file == null ? "application/json; charset=utf-8"
                : served != null ? served : "application/octet-stream");
        ex.sendResponseHeaders(file == null && reply == null ? 404 : 200, body.length == 0 ? -1 : body.length);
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
                companyOf.put(token, companies.get(0));
                signedIn.put(token, p.get("username"));
                return ok(login(token));
            case "/api/user/auto_login":
                return tokens.contains(token) ? ok(login(token)) : reply(401, "请登录后操作", null);
            case "/api/user/index":
                return ok(user(token));
            case "/api/user/logout":
                tokens.remove(token);
                return ok(null);
            case "/api/user/changecompany": {
                // type 1: the account's companies; 2: the session switched to company_id
                if ("1".equals(p.get("type"))) return ok(companies);
                for (Map<String, Object> c : companies) {
                    if (c.get("company_id").equals(p.get("company_id"))) {
                        companyOf.put(token, c);
                        return ok(login(token));
                    }
                }
                return reply(0, "公司不存在", null);
            }
            case "/api/version/update": {
                boolean newer = latest > num(p.get("versionCode"), 0);
                return ok(map("needUpdate", newer ? 1 : 0, "enforce", 0, "content", newer ? "新版本（" + latest + "）可以更新" : "",
                        "downloadurl", newer ? url() + packagePath().substring(1) : ""));
            }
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
                if (m == null) m = ownRoom();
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
            case "/api/record/stop": {
                String room = p.get("rooms");
                if (!meetings.containsKey(room)) return reply(0, "会议不存在", null);
                String key = room + "/" + p.get("peers");
                if (path.endsWith("start")) {
                    String at = java.time.LocalDateTime.now().format(java.time.format.DateTimeFormatter.ofPattern("yyyyMMdd-HHmmss"));
                    recording.putIfAbsent(key, map("name", meetings.get(room).get("name") + "-" + at + ".mp4", "conf_id", room));
                } else if (recording.containsKey(key)) {
                    recordings.add(0, recording.remove(key));
                } else {
                    return reply(0, "未在录制", null);
                }
                return ok(null);
            }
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
                return ok(menus);
            case "/api/application/index":
                return ok(page(apps, p, "type"));
            case "/api/welfare/index":
                return ok(map("list", page(welfare, p, "type")));
            case "/api/clip/index":
                return ok(map("list", page(clips, p, "type")));
            case "/api/terminal/index":
                return ok(map("list", page(terminals, p, "sale_type")));
            case "/api/confdoc/newupload": {
                String name = p.get("file");
                if (!parts.containsKey("file") || name.isEmpty()) return reply(0, "请选择文件", null);
                String at = "uploads/doc/" + (++seq) + (name.lastIndexOf('.') < 0 ? "" : name.substring(name.lastIndexOf('.')).toLowerCase());
                files.put("/" + at, parts.get("file"));
                Map<String, Object> doc = map("name", name, "url", url() + at, "conf_id", p.getOrDefault("conf_id", ""));
                docs.add(0, doc);
                return ok(doc);
            }
            case "/api/confdoc/conferencesdoc":
                return ok(map("list", page(docs, p, null)));
            case "/api/confrecord/index_list":
                return ok(map("list", page(recordings, p, null)));
            case "/api/confdoc/cloud_disk":
                return ok(map("list", page(cloudFiles, p, "type")));
            case "/api/cloudspace/spaceclass":
                return ok(spaces);
            case "/api/cloudspace/spacelist":
                return ok(page(spaceFiles, p, "spaceclass_id"));
            case "/api/message/message_classification":
                return ok(messageKinds);
            case "/api/message/message_list":
                return ok(page(messages, p, "classification_id"));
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
                if (!cardNumber(decrypt(p.get("bankcardno")))) return reply(0, "银行卡号有误，请核对后重新输入", null);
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

    /** The profile of the session's account; uid is its place among the accounts, from 1. */
    private Map<String, Object> user(String token) {
        String account = signedIn.get(token);
        String uid = String.valueOf(new ArrayList<>(accounts.keySet()).indexOf(account) + 1);
        return map("uid", uid, "mobile", account, "nickname", account, "username", account, "email", "", "avatar", "",
                "self_conf", "800000000", "conf_name", account, "position", "", "company_serial", "", "userSig", "",
                "myvrlive", map("livepush", "", "serial", "", "name", ""));
    }

    private Map<String, Object> login(String token) {
        return map("token", token, "company_count", companies.size(), "user_info", user(token), "company_info", companyOf.get(token));
    }

    private static Map<String, Object> company(String id, String name) {
        return map("company_conf", "", "normal_password", "", "company_name", name, "role", "1", "is_pay", "0",
                "company_id", id, "is_owner", "1");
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

    /** The items whose field (when one is named and sent) has the value sent, at the page (from 1) and size sent. */
    private static List<Map<String, Object>> page(List<Map<String, Object>> items, Map<String, String> p, String field) {
        List<Map<String, Object>> picked = new ArrayList<>();
        for (Map<String, Object> item : items) {
            if (field == null || p.get(field) == null || p.get(field).equals(String.valueOf(item.get(field)))) picked.add(item);
        }
        int size = Math.max(0, num(p.get("size"), picked.size()));
        int from = (int) Math.min(picked.size(), Math.max(0, (num(p.get("page"), 1) - 1L) * size));
        return picked.subList(from, Math.min(picked.size(), from + size));
    }

    /** The card number the app sends encrypted (AESCBCUtil), read with the key and IV agreed with it; null if unreadable. */
    private static String decrypt(String text) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec("YOUR_AES_KEY_16B".getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec("YOUR_AES_IV_16BY".getBytes(StandardCharsets.UTF_8)));
            return new String(cipher.doFinal(Base64.getDecoder().decode(text)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    /** A bank card number: 16 to 19 digits, the last one the Luhn check digit of the others. */
    private static boolean cardNumber(String number) {
        if (number == null || !number.matches("\\d{16,19}")) return false;
        int sum = 0;
        for (int i = 0; i < number.length(); i++) {
            int d = number.charAt(number.length() - 1 - i) - '0';
            sum += i % 2 == 0 ? d : d * 2 - (d > 4 ? 9 : 0);
        }
        return sum % 10 == 0;
    }

    /** A multipart/form-data body: text fields into p; a file's name into p and its bytes into parts. */
    private void multipart(byte[] body, String boundary, Map<String, String> p) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split(Pattern.quote("--" + boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) continue;
            String headers = new String(part.substring(0, head).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            byte[] content = part.substring(head + 4, part.length() - (part.endsWith("\r\n") ? 2 : 0)).getBytes(StandardCharsets.ISO_8859_1);
            Matcher name = Pattern.compile("[; ]name=\"([^\"]*)\"").matcher(headers);
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            if (!name.find()) continue;
            if (file.find()) {
                p.put(name.group(1), file.group(1));
                parts.put(name.group(1), content);
            } else {
                p.put(name.group(1), new String(content, StandardCharsets.UTF_8));
            }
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
