package app.ui;

import com.example.itfcorg.Index;

import refresh.RefreshListener;

public final class IndexRefresher implements RefreshListener {
    public final Index index;

    public IndexRefresher(Index index) {
        this.index = index;
    }

    /**
     * On refresh, the app links are fetched again from the held Index.
     */
    @Override
    public void onRefresh() {
        int flag = Index.DEFAULT_FLAG;
        this.index.fetchAppLinks();
    }
}
