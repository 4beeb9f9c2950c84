/*
 * Walks through the place picker with ShadowPoiSearch in place of the map SDK's place search; it
 * holds each search as a pending query until the test answers it with PoiItems.
 * PoiAroundSearchActivity searches around the device's last known position, and SearchPoiActivity
 * searches by keyword. The place chosen in SearchPoiActivity is put first in the picker's list
 * when the picker searches again. Confirming posts a SendLocationEvent on the default EventBus,
 * which the test receives in onSend.
 */
package com.ralnoren.khbnew.ui.message_all.activity;

import static com.ralnoren.khbnew.ui.SignedInStandIn.idle;
import static com.ralnoren.khbnew.ui.SignedInStandIn.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.stub.ShadowPoiSearch;
import com.ralnoren.khbnew.ui.message_all.event.SendLocationEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPoiSearch.class)
public class PoiAroundSearchActivityTest {
    /**
     * Holds the last event delivered to onSend; it stays null until the picker confirms.
     */
    private SendLocationEvent sent;

    @Subscribe
    public void onSend(SendLocationEvent event) {
        sent = event;
    }

    @After
    public void tearDown() {
        // Unregistered so that the default bus, which is shared across tests, stops delivering to
        // this instance.
        EventBus.getDefault().unregister(this);
    }

    /** Waits for the screen to send its next place search. */
    private static void awaitSearch() throws InterruptedException {
        // Polls at most 100 times with 20 ms sleeps, about 2 seconds, idling the main looper each
        // time so queued work can issue the search. On timeout it returns without failing, and the
        // next assertion fails instead.
        for (int i = 0; i < 100 && ShadowPoiSearch.pendingQuery() == null; i++) {
            Thread.sleep(20);
            idle();
        }
    }

    private static PoiItem place(String id, double lat, double lon, String title, String snippet) {
        PoiItem item = new PoiItem(id, new LatLonPoint(lat, lon), title, snippet);
        // City and district are set because the posted address is built from the city name, the
        // district name and the snippet.
        item.setCityName("北京市");
        item.setAdName("东城区");
        return item;
    }

    @Test
    public void searchedPlaceChosenAndPosted() throws Exception {
        EventBus.getDefault().register(this);
        Context app = RuntimeEnvironment.getApplication();
        // Granting the location permission and enabling the network provider with a last known fix
        // gives the picker a position to search around.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(39.92);
        here.setLongitude(116.39);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        shadowOf(lm).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);

        // the picker searches around the position the host gives; the first place is chosen
        PoiAroundSearchActivity picker = Robolectric.buildActivity(PoiAroundSearchActivity.class).setup().get();
        awaitSearch();
        // The search is centred on the 39.92 latitude set above.
        assertEquals(39.92, ShadowPoiSearch.pendingBound().getCenter().getLatitude(), 1e-6);
        PoiItem park = place("B2", 39.9244, 116.3908, "景山公园", "景山西街44号");
        ShadowPoiSearch.answer(park);
        RecyclerView nearby = picker.findViewById(R.id.mIMCamera);
        assertEquals(Collections.singletonList("景山公园"), rows(nearby, R.id.tv_poi_title));

        // a place found by keyword is chosen there, and heads the list around it
        SearchPoiActivity search = Robolectric.buildActivity(SearchPoiActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.fragment_my)).setText("故宫");
        search.findViewById(R.id.amount_nose).performClick();
        assertEquals("故宫", ShadowPoiSearch.pendingQuery().getQueryString());
        ShadowPoiSearch.answer(place("B1", 39.9163, 116.3972, "故宫博物院", "景山前街4号"));
        RecyclerView found = search.findViewById(R.id.mIMCamera);
        // Called for its layout pass, so that the row exists before getChildAt(0) is clicked.
        rows(found, R.id.tv_poi_title);
        found.getChildAt(0).performClick();
        assertTrue(search.isFinishing());
        awaitSearch();
        ShadowPoiSearch.answer(park);
        // The keyword result now heads the list, before the place found around it.
        assertEquals(Arrays.asList("故宫博物院", "景山公园"), rows(nearby, R.id.tv_poi_title));

        picker.findViewById(R.id.header_right).performClick();
        assertEquals("故宫博物院", sent.getTitle());
        // The address is the city name, the district name and the snippet joined with nothing
        // between them.
        assertEquals("北京市东城区景山前街4号", sent.getAddress());
        assertEquals(39.9163, sent.getLatitude(), 1e-6);
        assertEquals(116.3972, sent.getLongitude(), 1e-6);
        assertTrue(picker.isFinishing());
    }
}
