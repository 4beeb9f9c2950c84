/*
 * Robolectric tests that drive the pay-method screens, the three card-binding steps, the real-name
 * check and the pay-result screen while the signedIn rule keeps a user signed in and its server
 * answers and counts the app's calls. Each test builds an activity from an Intent, taps rows and
 * buttons, runs queued main-thread work with idle(), then checks the next started Intent, the
 * latest toast, shown text or the server's state. Hops between screens go through open(), which
 * builds the activity from the Intent the previous screen really started. Screens opened for a
 * result are run to their end by pay(), which hands the result back.
 */
package com.ralnoren.khbnew.ui.yingjian;

import static com.ralnoren.khbnew.ui.SignedInStandIn.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quanotor.author.AuthorActivity;
import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.bean.PayMethodBean;
import com.ralnoren.khbnew.ui.MainActivity;
import com.ralnoren.khbnew.ui.SignedInStandIn;
import com.ralnoren.khbnew.ui.home_all.activity.WXPayActivity;
import com.ralnoren.khbnew.ui.my_all.activity.VerifyPingActivity;
import com.ralnoren.khbnew.ui.szr.ActivityFlsPayMethod;
import com.ralnoren.khbnew.ui.szr.ActivitySzrPayMethod;
import com.ralnoren.khbnew.ui.my_all.activity.VerifyYeeActivity;
import com.ralnoren.khbnew.ui.yingjian.adapter.PayMethodItemAdapter;
import com.pingplusplus.android.PaymentActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The pay, card-binding, real-name and pay-result screens against the REST stand-in, signed in.
 */
@RunWith(RobolectricTestRunner.class)
public class PayScreensTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * The tests read this rule back through its server field, whose smsCode, boundCards, calls,
     * markPaid and lastOrder inspect or change what that server holds.
     */
    @Rule
    public final SignedInStandIn signedIn = new SignedInStandIn();

    @Test
    public void methodsListLoadsAndPayBeforeItDoesNothing() {
        // Only create() runs, with no start, resume or idle(), so the method list has not loaded
        // yet and the pay tap must start nothing.
        ActivityPayMethod screen = Robolectric.buildActivity(ActivityPayMethod.class, planOrder()).create().get();
        screen.findViewById(R.id.btn_pay).performClick();
        assertNull(shadowOf(screen).getNextStartedActivity());

        // A second screen taken through setup() and idle() loads the list, and the rows are read
        // by remark so their order is checked as well as their count.
        ActivityPayMethod loaded = Robolectric.buildActivity(ActivityPayMethod.class, planOrder()).setup().get();
        idle();
        List<String> remarks = new ArrayList<>();
        for (PayMethodBean.DataBean row : adapter(loaded, R.id.recycle_list).getData()) {
            remarks.add(row.getRemark());
        }
        assertEquals("[微信支付, 支付宝支付, 余额支付, 京东支付, 添加银行卡]", remarks.toString());

        // The digital-human and welfare pay screens show the same list under their own ids.
        for (Class<? extends Activity> cls : Arrays.asList(ActivitySzrPayMethod.class, ActivityFlsPayMethod.class)) {
            // Both screens get id 5 and money 9.9 and keep their list under rb_home, and five rows
            // matches the plan screen's five remarks.
            Activity other = Robolectric.buildActivity(cls, new Intent(context, cls).putExtra("id", "5").putExtra("money", "9.9")).setup().get();
            idle();
            assertEquals(5, adapter(other, R.id.rb_home).getItemCount());
        }
    }

    @Test
    public void cardBoundThroughStepsOneToThreeThenPaidByContractStaysUnpaid() {
        Activity step1 = Robolectric.buildActivity(ActivityBindStep1.class).setup().get();
        step1.findViewById(R.id.rl_add).performClick();
        Activity banks = open(step1, ActivityGetBankList.class);
        idle();
        // The first bank row must lead to step two with card type DE, and that same Intent is then
        // used to build step two.
        row(banks, R.id.recycle_list, 0).performClick();
        Intent toStep2 = shadowOf(banks).getNextStartedActivity();
        assertEquals("DE", toStep2.getStringExtra("cardtype"));

        Activity step2 = Robolectric.buildActivity(ActivityBindStep2.class, toStep2).setup().get();
        ((EditText) step2.findViewById(R.id.edt_card_num)).setText("6222020000000007");
        ((EditText) step2.findViewById(R.id.edt_card_name)).setText("张三");
        ((EditText) step2.findViewById(R.id.edt_sfz)).setText("110101199001011234");
        ((EditText) step2.findViewById(R.id.edt_yl_phone)).setText("13800000000");
        step2.findViewById(R.id.rl_add).performClick();
        idle();
        Activity step3 = open(step2, ActivityBindStep3.class);
        // The server keys SMS codes and bound cards by this contract number. The first code typed
        // is 111111 if the server's is 000000, or 000000 otherwise, so it always differs and the
        // first submit is always refused.
        String contract = step3.getIntent().getStringExtra("ContractNo");
        ((EditText) step3.findViewById(R.id.edt_code)).setText("000000".equals(signedIn.server.smsCode(contract)) ? "111111" : "000000");
        step3.findViewById(R.id.rl_add).performClick();
        idle();
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        ((EditText) step3.findViewById(R.id.edt_code)).setText(signedIn.server.smsCode(contract));
        step3.findViewById(R.id.rl_add).performClick();
        idle();
        // Only the correct code reaches the finish screen, and only then does the server list the
        // contract among its bound cards.
        Activity finish = open(step3, ActivityBindFinish.class);
        assertEquals("银行卡绑定成功", text(finish, R.id.tv_finish));
        assertTrue(signedIn.server.boundCards().contains(contract));

        // The bound card is offered as a pay method and pays by contract; the server has it unpaid.
        ActivityPayMethod pay = Robolectric.buildActivity(ActivityPayMethod.class, planOrder()).setup().get();
        idle();
        // row() lays the list out first so row 4 exists to click. The pay tap's Intent carries
        // ischongzhi 9 and is used to build the verification screen.
        row(pay, R.id.recycle_list, 4).performClick();
        pay.findViewById(R.id.btn_pay).performClick();
        idle();
        Intent verify = shadowOf(pay).getNextStartedActivity();
        assertEquals(9, verify.getIntExtra("ischongzhi", 0));
        Activity verifying = Robolectric.buildActivity(VerifyPingActivity.class, verify).setup().get();
        idle();
        // Building the verification screen makes one contract-verify call, and since the server
        // holds the order unpaid the state text reports it unpaid.
        assertEquals("未支付：订单未支付", text(verifying, R.id.tv_verify_state));
        assertEquals(1, signedIn.server.calls("/api/jdpay/contractverify"));
    }

    @Test
    public void aNumberThatIsNoCardNumberIsRefused() {
        // Step two is started directly with the extras the bank list sends, card type DE and bank
        // code ICBC.
        Activity step2 = Robolectric.buildActivity(ActivityBindStep2.class, new Intent(context, ActivityBindStep2.class)
                .putExtra("cardtype", "DE").putExtra("bankcode", "ICBC")).setup().get();
        // 1234 is short. The second number has the same length as the one the binding test accepts
        // and differs only in its last digit, so the refusal is not about length alone.
        for (String number : new String[] {"1234", "6222020000000001"}) {
            ((EditText) step2.findViewById(R.id.edt_card_num)).setText(number);
            step2.findViewById(R.id.rl_add).performClick();
            idle();
            assertEquals("银行卡号有误，请核对后重新输入", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(step2).getNextStartedActivity());
        }
    }

    @Test
    public void jdPayFromTheSixthRowIsRefusedAndOpensNoVerification() throws Exception {
        ActivityMoneyPayMethod screen = Robolectric.buildActivity(ActivityMoneyPayMethod.class,
                new Intent(context, ActivityMoneyPayMethod.class).putExtra("money", "50")).setup().get();
        idle();
        screen.findViewById(R.id.rl_6).performClick();
        // The payment screen here is AuthorActivity, and its jdpay_Result must report
        // JDP_PAY_FAIL.
        assertTrue(pay(screen, AuthorActivity.class).getStringExtra("jdpay_Result").contains("JDP_PAY_FAIL"));
    }

    @Test
    public void weChatNeedsItsAppAndPingppEndsUnpaid() throws Exception {
        ActivityTerminalPayMethod screen = Robolectric.buildActivity(ActivityTerminalPayMethod.class,
                new Intent(context, ActivityTerminalPayMethod.class).putExtra("id", "3").putExtra("paytype", "1")
                        .putExtra("money", "1999")).setup().get();
        idle();
        // No package for this method's app is installed, so row 0 and pay only give the install
        // toast.
        row(screen, R.id.recycle_list, 0).performClick();
        screen.findViewById(R.id.btn_pay).performClick();
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());

        screen.findViewById(R.id.rl_3).performClick();
        assertEquals("fail", pay(screen, PaymentActivity.class).getStringExtra("pay_result"));
    }

    /**
     * Taps pay: the payment screen it opens for a result runs to its end, its result goes back to
     * the pay screen, which then opens nothing. Returns that result.
     */
    private static Intent pay(Activity screen, Class<? extends Activity> payment) throws Exception {
        screen.findViewById(R.id.btn_pay).performClick();
        idle();
        // The payment screen must have been started for a result, since its result is fed back
        // through receiveResult below.
        ShadowActivity.IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
        // A start for a result also lands in the plain started queue. Draining it here keeps the
        // final null check about starts that the result itself caused.
        shadowOf(screen).getNextStartedActivity();
        assertEquals(payment.getName(), started.intent.getComponent().getClassName());
        Activity paying = Robolectric.buildActivity(payment, started.intent).setup().get();
        // Polls for at most 200 × 50 ms, about ten seconds, idling the main looper each turn so
        // work posted from background threads runs.
        for (int i = 0; i < 200 && !paying.isFinishing(); i++) {
            Thread.sleep(50);
            idle();
        }
        Intent result = shadowOf(paying).getResultIntent();
        shadowOf(screen).receiveResult(started.intent, shadowOf(paying).getResultCode(), result);
        assertNull(shadowOf(screen).getNextStartedActivity());
        return result;
    }

    @Test
    public void alipayVerifyPollsWhileUnpaidAndStopsOnceTheTestPays() {
        PackageInfo alipay = new PackageInfo();
        alipay.packageName = "com.eg.android.AlipayGphone";
        // Registering this package makes the app see the Alipay app as installed, so paying with
        // row 1 hands off to an alipays URI.
        shadowOf(context.getPackageManager()).installPackage(alipay);
        ActivityPayMethod screen = Robolectric.buildActivity(ActivityPayMethod.class, planOrder()).setup().get();
        idle();
        row(screen, R.id.recycle_list, 1).performClick();
        screen.findViewById(R.id.btn_pay).performClick();
        idle();
        assertEquals("alipays", shadowOf(screen).getNextStartedActivity().getData().getScheme());

        // In virtual time the first three seconds bring 4 verification polls while the order is
        // unpaid, and no screen opens.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(4, signedIn.server.calls("/api/yeepay/yeeverify"));
        assertNull(shadowOf(screen).getNextStartedActivity());

        // After the order is marked paid, the next second brings the fifth poll, which opens
        // VerifyYeeActivity. Three more seconds leave the count at 5, so polling stops after the
        // paid answer.
        signedIn.server.markPaid(signedIn.server.lastOrder());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent paid = shadowOf(screen).getNextStartedActivity();
        assertEquals(VerifyYeeActivity.class.getName(), paid.getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(5, signedIn.server.calls("/api/yeepay/yeeverify"));
    }

    @Test
    public void balancePaymentOpensTheVerificationOnlyAndNoPingppPayment() {
        // The welfare screen lists under rb_home and pays with btn_next, and the plan screen uses
        // recycle_list and btn_pay. Both screens are built before a single idle() so that both
        // lists load.
        Activity welfare = Robolectric.buildActivity(ActivityFlsPayMethod.class, new Intent(context, ActivityFlsPayMethod.class)
                .putExtra("id", "5").putExtra("money", "9.9")).setup().get();
        Activity plan = Robolectric.buildActivity(ActivityPayMethod.class, planOrder()).setup().get();
        idle();
        for (Activity screen : Arrays.asList(welfare, plan)) {
            // Row 2 is the balance method in both lists, and paying asks for confirmation in a
            // dialog whose submit button is tapped.
            row(screen, screen == welfare ? R.id.rb_home : R.id.recycle_list, 2).performClick();
            screen.findViewById(screen == welfare ? R.id.btn_next : R.id.btn_pay).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.confrim_dialog_submit).performClick();
            idle();
            assertEquals(VerifyPingActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
            assertNull(shadowOf(screen).getNextStartedActivity());
        }
    }

    @Test
    public void welfareAlipayWithTheAppInstalledAsksForThePayment() {
        PackageInfo alipay = new PackageInfo();
        alipay.packageName = "com.eg.android.AlipayGphone";
        shadowOf(context.getPackageManager()).installPackage(alipay);
        Activity screen = Robolectric.buildActivity(ActivityFlsPayMethod.class, new Intent(context, ActivityFlsPayMethod.class)
                .putExtra("id", "5").putExtra("money", "9.9")).setup().get();
        idle();
        row(screen, R.id.rb_home, 1).performClick();
        screen.findViewById(R.id.btn_next).performClick();
        idle();
        // With the app installed, row 1 of the welfare screen makes exactly one welfare apppay
        // call.
        assertEquals(1, signedIn.server.calls("/api/welfareorder/apppay"));
    }

    @Test
    public void realNameShowsTheFaceLicenceRefusalAndTheIdCheckAnswer() {
        Activity screen = Robolectric.buildActivity(ActivityShenFenRenZheng.class,
                new Intent(context, ActivityShenFenRenZheng.class).putExtra("isrealtype", "2")).setup().get();
        idle();
        // With isrealtype 2, setup alone gives the toast beginning 初始化失败 = -1.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("初始化失败 = -1"));

        ((EditText) screen.findViewById(R.id.edt_name)).setText("张三");
        ((EditText) screen.findViewById(R.id.edt_sfz)).setText("110101199001011234");
        screen.findViewById(R.id.rl_add).performClick();
        idle();
        assertEquals("验证未通过", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        // Submitting name and ID number makes one idmatch call, and the refusal leaves the screen
        // open.
        assertEquals(1, signedIn.server.calls("/api/faceauth/idmatch"));
    }

    @Test
    public void payResultOpensTheHome() {
        Activity result = Robolectric.buildActivity(WXPayActivity.class).setup().get();
        result.findViewById(R.id.tv_sure).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(result).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * The extras every ActivityPayMethod build here starts with: order id 7, pos 1, distinct 1,
     * money 99.
     */
    private Intent planOrder() {
        return new Intent(context, ActivityPayMethod.class).putExtra("id", "7").putExtra("pos", "1")
                .putExtra("distinct", "1").putExtra("money", "99");
    }

    /**
     * Fails unless the expected activity was started, then builds it from the very Intent sent,
     * extras included.
     */
    private static <T extends Activity> T open(Activity from, Class<T> cls) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(cls, next).setup().get();
    }

    @SuppressWarnings("unchecked")
    private static PayMethodItemAdapter adapter(Activity activity, int id) {
        return (PayMethodItemAdapter) ((RecyclerView) activity.findViewById(id)).getAdapter();
    }

    /** Lays the screen out and returns the list's row at position. */
    private static View row(Activity activity, int listId, int position) {
        View root = activity.getWindow().getDecorView();
        // A fixed 1080 × 4000 exact size makes the RecyclerView bind rows as far as the tapped
        // ones. A row outside the laid-out area comes back null.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 4000);
        RecyclerView list = activity.findViewById(listId);
        return list.getLayoutManager().findViewByPosition(position);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
