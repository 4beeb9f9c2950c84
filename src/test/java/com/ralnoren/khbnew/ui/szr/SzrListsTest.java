/*
 * Opens three list screens under the signed-in rule and checks the texts that their rb_home lists
 * take from the server: video clips, the app market and welfare items.
 */
package com.ralnoren.khbnew.ui.szr;

import static com.ralnoren.khbnew.ui.SignedInStandIn.rows;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.ui.SignedInStandIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class SzrListsTest {

    @Rule
    public final SignedInStandIn signedIn = new SignedInStandIn();

    /**
     * Builds the screen through its full lifecycle and returns the textId text of the first row;
     * it throws if the list shows no rows.
     */
    private static String first(Class<? extends Activity> screen, int textId) {
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        return rows(activity.findViewById(R.id.rb_home), textId).get(0);
    }

    @Test
    public void clipMarketAndWelfareListsFilledFromServerByTypeAndPage() {
        assertEquals("季度总结会精彩片段", first(ActivityVideoJianji.class, R.id.tv_clip_title));
        assertEquals("电子白板", first(AppListActivity.class, R.id.tv_money_ji));
        // the market asks for its first page of 10
        Activity market = Robolectric.buildActivity(AppListActivity.class).setup().get();
        // Counted through the adapter rather than rows(), since the rows laid out on screen may be
        // fewer than the items loaded.
        assertEquals(10, ((RecyclerView) market.findViewById(R.id.rb_home)).getAdapter().getItemCount());
        // AiSheJiao shows the same market list; its presenter was never assigned.
        assertEquals("电子白板", first(AiSheJiaoActivity.class, R.id.tv_money_ji));
        FuLiActivity welfare = Robolectric.buildActivity(FuLiActivity.class).setup().get();
        assertEquals(Collections.singletonList("会员月卡"), rows(welfare.findViewById(R.id.rb_home), R.id.tv_money_ji));
        // Both texts come from the single welfare row: its name is in tv_money_ji and its price in
        // tv_interrupt_audio.
        assertEquals(Collections.singletonList("￥30"), rows(welfare.findViewById(R.id.rb_home), R.id.tv_interrupt_audio));
    }
}
