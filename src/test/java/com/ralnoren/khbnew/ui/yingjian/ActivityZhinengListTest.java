/*
 * Follows the terminal shop from list to payment under the signed-in rule. ActivityZhinengList
 * loads a list for each sale type, and the buy button starts ActivityZhinengOrder with saletype
 * and the item. Paying starts ActivityTerminalPayMethod with the id, paytype, quantity and total.
 * Started intents are read back from the shadow rather than launched, and the order screen is
 * built from the captured intent.
 */
package com.ralnoren.khbnew.ui.yingjian;

import static com.ralnoren.khbnew.ui.SignedInStandIn.idle;
import static com.ralnoren.khbnew.ui.SignedInStandIn.rows;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.ui.SignedInStandIn;
import com.ralnoren.khbnew.ui.yingjian.bean.TerminalListBean;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class ActivityZhinengListTest {

    @Rule
    public final SignedInStandIn signedIn = new SignedInStandIn();

    @Test
    public void listForEachSaleTypeAndOrder() {
        ActivityZhinengList screen = Robolectric.buildActivity(ActivityZhinengList.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycle_list);
        assertEquals(Collections.singletonList("视频会议一体机"), rows(list, R.id.tv_zhineng_name));

        // Choosing the expanding-services type reloads the same RecyclerView with that type's
        // items.
        screen.findViewById(R.id.ll_expanding_services).performClick();
        idle();
        assertEquals(Collections.singletonList("会议室扩容服务"), rows(list, R.id.tv_zhineng_name));

        // buy: the order of that item with sale type 1, two of them, goes to the cashier
        list.getChildAt(0).findViewById(R.id.tv_buy).performClick();
        Intent order = shadowOf(screen).getNextStartedActivity();
        assertEquals(1, order.getIntExtra("saletype", 0));
        assertEquals("12", ((TerminalListBean.DataBean.ListBean) order.getSerializableExtra("databean")).getId());
        ActivityZhinengOrder orderScreen = Robolectric.buildActivity(ActivityZhinengOrder.class, order).setup().get();
        // The quantity starts at 1, so one press makes it 2.
        orderScreen.findViewById(R.id.tv_order_plus).performClick();
        // Two units total 1998, so the unit price served for item 12 is 999.
        assertEquals("￥1998", ((TextView) orderScreen.findViewById(R.id.tv_order_total)).getText().toString());
        orderScreen.findViewById(R.id.btn_order_pay).performClick();
        Intent pay = shadowOf(orderScreen).getNextStartedActivity();
        assertEquals("com.ralnoren.khbnew.ui.yingjian.ActivityTerminalPayMethod", pay.getComponent().getClassName());
        assertEquals("12", pay.getStringExtra("id"));
        // saletype arrives as an int extra but is passed on as the string paytype, and the money
        // is passed as a string without the currency sign.
        assertEquals("1", pay.getStringExtra("paytype"));
        assertEquals(2, pay.getIntExtra("num", 0));
        assertEquals("1998", pay.getStringExtra("money"));
    }
}
