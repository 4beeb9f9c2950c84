// Stand-in for AMap's place search server (com.amap.api.services.poisearch.PoiSearch goes to
// restapi.amap.com, which the host can't reach): a Robolectric shadow that keeps each search the
// screens send and lets the test answer it with the places found, as the server would.
package com.ralnoren.khbnew.stub;

import android.content.Context;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.Arrays;

@Implements(PoiSearch.class)
public class ShadowPoiSearch {
    private static ShadowPoiSearch pending;
    private PoiSearch.Query query;
    private PoiSearch.SearchBound bound;
    private PoiSearch.OnPoiSearchListener listener;

    @Implementation
    protected void __constructor__(Context context, PoiSearch.Query query) {
        this.query = query;
    }

    @Implementation
    protected void setOnPoiSearchListener(PoiSearch.OnPoiSearchListener listener) {
        this.listener = listener;
    }

    @Implementation
    protected void setBound(PoiSearch.SearchBound bound) {
        this.bound = bound;
    }

    @Implementation
    protected void searchPOIAsyn() {
        // Sends nothing, so the listener is called only by answer(). A later search replaces one
        // not yet answered.
        pending = this;
    }

    /** The search sent last and not answered yet, or null. */
    public static PoiSearch.Query pendingQuery() {
        return pending == null ? null : pending.query;
    }

    /** The centre of the pending search's area, or null for a search by keyword only. */
    public static PoiSearch.SearchBound pendingBound() {
        return pending == null ? null : pending.bound;
    }

    /** Answers the pending search with these places (code 1000: found). */
    public static void answer(PoiItem... places) {
        ShadowPoiSearch search = pending;
        pending = null;
        search.listener.onPoiSearched(PoiResult.createPagedResult(search.query, search.bound, null, null,
                search.query.getPageSize(), 1, new ArrayList<>(Arrays.asList(places))), 1000);
    }
}
