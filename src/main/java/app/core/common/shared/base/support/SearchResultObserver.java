package app.core.common.shared.base.support;

import com.sydevan.me.data.model.search.SearchResponse;
import com.sydevan.me.ui.search.SearchItemFragment;

import java.util.ArrayList;

import app.shared.ChangeObserver;

/**
 * Shows a search answer: stops the loader, keeps the rows as the screen's results (merged with the
 * local cart quantities) and shows the empty state when nothing matched.
 */
public final class SearchResultObserver implements ChangeObserver<SearchResponse> {
    public final SearchItemFragment fragment;

    public SearchResultObserver(SearchItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(SearchResponse searchResponse) {
        fragment.showLoading(false);
        fragment.searchResults = searchResponse.getmProductUiDtos() != null
                ? searchResponse.getmProductUiDtos() : new ArrayList<>();
        fragment.showEmptyState(fragment.searchResults.isEmpty());
        fragment.updateProducts(fragment.products);
    }
}
