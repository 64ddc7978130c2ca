/*
 * Ties Index's pull-to-refresh to its link request. A refresh gesture calls fetchAppLinks, and
 * this class also implements the Volley success and error listeners. On success the three lists
 * are rebuilt in place before their adapters are notified. Both outcomes stop the refresh spinner.
 */
package app.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.example.itfcorg.Index;

import java.util.List;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONObject;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener;

public final class IndexRefresher implements OnRefreshListener, Response.Listener<JSONObject>, Response.ErrorListener {
    public final Index index;

    public IndexRefresher(Index index) {
        this.index = index;
    }

    @Override
    public void onRefresh() {
        this.index.fetchAppLinks();
    }

    /**
     * The API's answer fills the grid, banners and horizontal list, and restarts the banner slide.
     */
    @Override
    public void onResponse(JSONObject response) {
        Index index = this.index;
        fill(index.gridItems, response.optJSONArray("grid"));
        fill(index.bannerItems, response.optJSONArray("banners"));
        fill(index.horizontalItems, response.optJSONArray("horizontal"));
        index.gridAdapter.notifyDataSetChanged();
        index.bannerAdapter.notifyDataSetChanged();
        index.horizontalAdapter.notifyDataSetChanged();
        index.gridRecycler.scheduleLayoutAnimation();
        index.refreshLayout.setRefreshing(false);
        // The earlier timer is cancelled so only one slide schedule runs. The new one fires on a
        // timer thread after 4 s and then every 4 s.
        if (index.slideTimer != null) {
            index.slideTimer.cancel();
        }
        index.slideTimer = new Timer();
        index.slideTimer.schedule(new TimerPoster(index), 4000L, 4000L);
    }

    /**
     * A failed request falls back to the built-in links.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        this.index.loadDefaultLinks();
        this.index.refreshLayout.setRefreshing(false);
    }

    /**
     * Clears the list even when the array is missing, so an absent key empties that section.
     */
    private static void fill(List items, JSONArray array) {
        items.clear();
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject link = array.optJSONObject(i);
            // optString gives an empty string for a missing icon, which selects the two-argument
            // constructor with the default avatar.
            String icon = link.optString("icon");
            items.add(icon.isEmpty() ? new LinkItem(link.optString("title"), link.optString("url"))
                    : new LinkItem(link.optString("title"), link.optString("url"), icon));
        }
    }
}
