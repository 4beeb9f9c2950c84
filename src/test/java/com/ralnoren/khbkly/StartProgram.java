package com.ralnoren.khbkly;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenronix.stub.signal.SignalStandIn;
import com.ralnoren.khbnew.stub.RestStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The README's start command: starts the stand-ins of stubs/ (REST server, signalling server) on
 * 127.0.0.1, points the app's server setting at them, starts the program in its host (Robolectric)
 * from the launcher activity of the manifest and prints what the screen shows, the visible views'
 * ids and texts (and those of a dialog shown, and a new toast). -Dscreen=<activity class>
 * -Dextras="key=value,key=int:1" opens a registered screen instead of the launcher; -Dmeeting=<meeting
 * number> starts that meeting as the app's join does (KhbManager.startConf) and opens its screen;
 * -Dlatest=<versionCode> has the REST stand-in offer that version as the update; -Dcompanies=a,b gives
 * the account those companies; -Dguest=<account> signs in that second account instead, a guest of
 * the first one's room 800000000, whose waiting room is on. -Dsteps="type:id=text,tap:id,tap:parent id/id,tap:list#row,..." drives
 * the screens (a dialog shown first) as a person would, printing the screen after each step. Not a
 * test (its name doesn't end in Test); run it with
 * -Dtest=StartProgram.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class StartProgram {

    @Test
    public void start() throws Exception {
        RestStandIn rest = Host.startServers(System.getProperty("account", "13800000000"),
                System.getProperty("password", "123456"));
        // -Dguest=<account>: that second account signs in, a guest of the first one's room, whose waiting room is on
        String account = System.getProperty("guest", System.getProperty("account", "13800000000"));
        if (System.getProperty("guest") != null) {
            rest.account(account, System.getProperty("password", "123456"));
            rest.waitingRoomOn();
        }
        String companies = System.getProperty("companies", "");
        if (!companies.isEmpty()) rest.companies(companies.split(","));
        // 0 when -Dlatest is absent.
        rest.latest(Integer.getInteger("latest", 0));
        try {
            // The launcher intent is used unless -Dscreen or -Dmeeting replaces it.
            Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage("com.ralnoren.khbkly");
            String screen = System.getProperty("screen", "");
            if (!screen.isEmpty()) {
                // A screen opened directly skips the login screen, so the session is saved first.
                Host.signIn(account, System.getProperty("password", "123456"));
                launch = new Intent().setClassName("com.ralnoren.khbkly", screen);
                String extras = System.getProperty("extras", "");
                for (String extra : extras.isEmpty() ? new String[0] : extras.split(",")) {
                    // The limit of 2 lets a value contain '='. Every extra needs one '='.
                    String[] kv = extra.split("=", 2);
                    // "int:" makes an int extra, so "tab=int:2" puts 2. Anything else is put as a
                    // String.
                    if (kv[1].startsWith("int:")) launch.putExtra(kv[0], Integer.parseInt(kv[1].substring(4)));
                    else launch.putExtra(kv[0], kv[1]);
                }
            }
            String meeting = System.getProperty("meeting", "");
            if (!meeting.isEmpty()) {
                Host.signIn(account, System.getProperty("password", "123456"));
                android.content.Context app = RuntimeEnvironment.getApplication();
                com.ralnoren.khbnew.utils.KhbManager.startConf(app, com.ralnoren.khbnew.utils.SpUtils.getUserInfo(app).getNickname(),
                        com.ralnoren.khbnew.utils.SpUtils.getUserInfo(app).getUid(), meeting);
                // Polls up to 40 times at 50 ms (about 2 s), idling the main looper, until the
                // join starts an activity. Peeking leaves the intent queued.
                for (int i = 0; i < 40 && shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() == null; i++) {
                    shadowOf(Looper.getMainLooper()).idle();
                    Thread.sleep(50);
                }
                // Taking the intent off the queue keeps settle from opening it a second time.
                launch = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                if (launch == null) {
                    System.out.println("toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
                    return;
                }
            }
            // settle also opens whatever the first screen starts straight away.
            Activity activity = Host.settle(Host.open(launch));
            print(activity);
            String steps = System.getProperty("steps", "");
            for (String step : steps.isEmpty() ? new String[0] : steps.split(",")) {
                // Any kind other than "type" is a tap; a '#' in the target marks a list row.
                String[] kv = step.split(":", 2);
                if (kv[0].equals("type")) {
                    String[] idText = kv[1].split("=", 2);
                    ((TextView) view(activity, idText[0])).setText(idText[1]);
                } else if (kv[1].contains("#")) {
                    String[] idRow = kv[1].split("#", 2);
                    android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) view(activity, idRow[0]);
                    int row = Integer.parseInt(idRow[1]);
                    // The row is used both as a child index and as an adapter position, counted
                    // from the first child laid out.
                    list.performItemClick(list.getChildAt(row), row, list.getItemIdAtPosition(row));
                } else {
                    view(activity, kv[1]).performClick();
                }
                // Settled first, then a second of frames lets pager scrolls finish before
                // printing.
                activity = Host.settle(activity);
                Host.frames(activity);
                System.out.println("-- after " + step);
                print(activity);
            }
        } finally {
            // Runs even when a step throws or the join returns early.
            rest.stop();
            SignalStandIn.stop();
        }
    }

    static void print(Activity activity) {
        System.out.println("screen: " + activity.getClass().getName());
        print(activity.getWindow().getDecorView(), "");
        // Only the latest dialog is printed, and only while it shows.
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("dialog:");
            print(dialog.getWindow().getDecorView(), "  ");
        }
        // The static count makes each toast print once across all screens of the run.
        if (org.robolectric.shadows.ShadowToast.shownToastCount() > toasts) {
            toasts = org.robolectric.shadows.ShadowToast.shownToastCount();
            System.out.println("toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        }
    }

    private static int toasts;

    /** The view a step names (an id, or ids from an enclosing view down: a/b): in the dialog shown, else on the screen. */
    static View view(Activity activity, String path) {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // The dialog is searched first, so its views win over same-id views on the screen below.
        for (View view : new View[] {dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : null,
                activity.getWindow().getDecorView()}) {
            for (String name : path.split("/")) {
                // getIdentifier gives 0 for an unknown name; the name is then looked up among
                // android's ids.
                int id = activity.getResources().getIdentifier(name, "id", "com.ralnoren.khbkly");
                // A segment that isn't found makes view null. The remaining segments are skipped
                // and the next root is tried.
                if (view != null) view = view.findViewById(id != 0 ? id : activity.getResources().getIdentifier(name, "id", "android"));
            }
            if (view != null) return view;
        }
        return null;
    }

    static void print(View view, String indent) {
        // Hidden or gone views are skipped along with their children.
        if (view.getVisibility() != View.VISIBLE) return;
        String id = view.getId() == View.NO_ID ? "" : idName(view);
        String text = view instanceof TextView ? ((TextView) view).getText().toString() : "";
        // Views with neither id nor text aren't printed, but their children still are, one level
        // deeper.
        if (!id.isEmpty() || !text.isEmpty()) {
            System.out.println(indent + view.getClass().getSimpleName() + (id.isEmpty() ? "" : " #" + id)
                    + (text.isEmpty() ? "" : " \"" + text + "\""));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), indent + "  ");
        }
    }

    static String idName(View view) {
        try {
            // Ids with no resource entry are printed as their number.
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return Integer.toString(view.getId());
        }
    }

    /** How the host is driven: the app's own setting calls, and activities opened as Android would. */
    public static class Host {
        static {
            // services the app binds run, as on Android (Robolectric only records the binding otherwise)
            System.setProperty("robolectric.bindRealServices", "true");
        }

        /**
         * The REST and signalling stand-ins started and the app pointed at them; camera, microphone
         * and storage allowed, as the user does on the first meeting; storage mounted.
         */
        public static RestStandIn startServers(String account, String password) throws Exception {
            // Port 0 lets the system pick a free port; url() reports the real one.
            RestStandIn rest = RestStandIn.start(0, account, password);
            rest.meetingServer(SignalStandIn.start(0));
            pointAt(rest.url());
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA",
                    "android.permission.RECORD_AUDIO", "android.permission.READ_EXTERNAL_STORAGE",
                    "android.permission.WRITE_EXTERNAL_STORAGE");
            org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
            // Also run on every open.
            mediaInfo();
            return rest;
        }

        /** What the server-address settings screens do on confirm. */
        public static void pointAt(String url) {
            android.content.Context app = RuntimeEnvironment.getApplication();
            // The address is kept in three places (saved setting, shared holder, API client), and
            // all three are set.
            com.ralnoren.khbnew.utils.SpUtils.saveMainUrl(app, url);
            com.tencent.qcloud.tim.uikit.khbuse.CommonDataUrl.setMainUrl(url);
            com.ralnoren.khbnew.api.ApiManager.initApi(url);
        }

        /**
         * What a sign-in leaves behind: the account signed in through the app's own login, its
         * session (token, uid, nickname) saved.
         */
        public static void signIn(String account, String password) throws Exception {
            android.content.Context app = RuntimeEnvironment.getApplication();
            new com.ralnoren.khbnew.presenter.RegisterPresenter(app, new com.ralnoren.khbnew.view.regitser.LoginCallBackRegisterView() {
                @Override
                public void onSuccess(com.ralnoren.khbnew.bean.LoginUserBean bean) {
                    // Saving the token ends the wait loop below.
                    com.ralnoren.khbnew.utils.SpUtils.saveUserInfo(app, "token", bean.getData().getToken());
                    com.ralnoren.khbnew.utils.SpUtils.saveUserInfo(app, "uid", bean.getData().getUser_info().getUid());
                    com.ralnoren.khbnew.utils.SpUtils.saveUserInfo(app, "nickname", bean.getData().getUser_info().getNickname());
                }

                @Override
                public void onError(String msg) {
                    System.out.println("sign-in: " + msg);
                }
            }).login(account, password);
            // Waits up to 40 times at 50 ms. On failure only the message is printed, and the token
            // stays empty.
            for (int i = 0; i < 40 && com.ralnoren.khbnew.utils.SpUtils.getToken(app).isEmpty(); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
        }

        /**
         * A second of frames: this host draws none, so the scrolls that drawing steps (a pager
         * turning a page) are stepped here, as each frame would.
         */
        public static void frames(Activity activity) {
            // 20 steps of 50 ms, one second.
            for (int i = 0; i < 20; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
                computeScroll(activity.getWindow().getDecorView());
            }
        }

        private static void computeScroll(View view) {
            view.computeScroll();
            // Depth-first, each parent before its children.
            for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
                computeScroll(((ViewGroup) view).getChildAt(i));
            }
        }

        public static Activity open(Intent intent) throws ClassNotFoundException, java.io.IOException {
            mediaInfo();
            // The intent has to resolve to an activity registered in the manifest.
            ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
            return Robolectric.buildActivity(Class.forName(info.activityInfo.name).asSubclass(Activity.class), intent)
                    .setup().get();
        }

        /**
         * The host's media player knows the app's assets as a device's does: an MPEG-1 layer III asset
         * plays for as long as its bit rate gives, and a file descriptor handed to the player is taken
         * for the asset whose bytes it holds at the offset given. A network address (http, https)
         * plays as a live stream does: no duration, and no end.
         */
        static void mediaInfo() throws java.io.IOException {
            // An entry of 0 leaves the asset unregistered.
            int[] kbps = {0, 32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320, 0};
            java.util.Map<String, byte[]> media = new java.util.HashMap<>();
            android.content.res.AssetManager assets = RuntimeEnvironment.getApplication().getAssets();
            for (String name : assets.list("")) {
                byte[] bytes;
                try (java.io.InputStream in = assets.open(name)) {
                    bytes = in.readAllBytes();
                } catch (java.io.FileNotFoundException directory) {
                    continue;
                }
                // frame sync, MPEG-1 layer III, then the bit rate's index
                int rate = bytes.length > 2 && (bytes[0] & 0xff) == 0xff && (bytes[1] & 0xfe) == 0xfa
                        ? kbps[(bytes[2] & 0xff) >> 4] : 0;
                if (rate > 0) {
                    media.put(name, bytes);
                    org.robolectric.shadows.ShadowMediaPlayer.addMediaInfo(
                            org.robolectric.shadows.util.DataSource.toDataSource("asset:" + name),
                            new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(bytes.length * 8 / rate, 0));
                }
            }
            // The asset whose full bytes match those read from the offset names the descriptor.
            org.robolectric.shadows.util.DataSource.setFileDescriptorTransform((fd, offset) -> {
                for (java.util.Map.Entry<String, byte[]> asset : media.entrySet()) {
                    // A read that falls short leaves zeros in the buffer, so it doesn't match.
                    java.nio.ByteBuffer held = java.nio.ByteBuffer.allocate(asset.getValue().length);
                    try {
                        new java.io.FileInputStream(fd).getChannel().read(held, offset);
                    } catch (java.io.IOException e) {
                        // An unreadable descriptor stops the search and falls through to the
                        // descriptor's own name.
                        break;
                    }
                    if (java.util.Arrays.equals(held.array(), asset.getValue())) return "asset:" + asset.getKey();
                }
                // No match gives a name unique to the descriptor and offset, with no media info
                // registered under it.
                return fd.toString() + offset;
            });
            org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> {
                String address = org.robolectric.util.ReflectionHelpers.getField(source, "dataSource");
                // Only http and https sources are treated as live.
                if (!address.startsWith("http://") && !address.startsWith("https://")) return null;
                // A duration of -1 marks it as unknown.
                org.robolectric.shadows.ShadowMediaPlayer.MediaInfo live = new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(-1, 0);
                live.events.clear();
                // the player completes when no event is ahead; a live stream's next event never comes
                live.scheduleEventAtOffset(Integer.MAX_VALUE, (player, shadow) -> { });
                return live;
            });
        }

        public static View find(Activity activity, String idName) {
            // Looks only among the app's ids on the screen; unlike view(), there is no android
            // fallback and no dialog.
            int id = activity.getResources().getIdentifier(idName, "id", "com.ralnoren.khbkly");
            return activity.findViewById(id);
        }

        /**
         * Lets the main looper and the network answers run, then opens the activity the last one
         * started (if any), as Android would.
         */
        public static Activity settle(Activity activity) throws Exception {
            // 20 rounds of 50 ms let network answers from other threads post to the main looper.
            // The final idle runs what they posted.
            for (int i = 0; i < 20; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            // An activity started from the application context is recorded on the application, not
            // on the activity.
            if (next == null) next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // An intent with no component is printed but not opened.
            if (next != null && next.getComponent() == null) System.out.println("started: " + next);
            return next == null || next.getComponent() == null ? activity : open(next);
        }
    }
}
