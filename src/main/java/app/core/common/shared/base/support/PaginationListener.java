package app.core.common.shared.base.support;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sydevan.me.data.model.search.SearchResponse;
import com.sydevan.me.ui.search.SearchItemFragment;

import app.shared.ConfigRepository;
import app.shared.LiveEvent;

/**
 * Pages the search results: when the list is scrolled to its last row and the last page came back
 * full (the results reach the screen's pageSize), the next 20 results of the same term are
 * requested and added to the list. A shorter page means the last one.
 */
public final class PaginationListener extends RecyclerView.OnScrollListener {
    private static final int PAGE_LIMIT = 20;

    public final SearchItemFragment fragment;
    public final LinearLayoutManager layoutManager;

    public PaginationListener(SearchItemFragment fragment, LinearLayoutManager layoutManager) {
        this.fragment = fragment;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        int loaded = fragment.searchResults != null ? fragment.searchResults.size() : 0;
        if (dy <= 0 || fragment.pageSize == 0 || loaded < fragment.pageSize
                || layoutManager.findLastVisibleItemPosition() < loaded - 1) {
            return;
        }
        // Raising pageSize first keeps further scrolling from asking again until this page is in.
        fragment.pageSize = loaded + PAGE_LIMIT;
        String term = fragment.searchTerm;
        ConfigRepository repository = fragment.searchViewModel.repository;
        LiveEvent<SearchResponse> page = new LiveEvent<>();
        repository.dataManager.apiClient.service.getSearchItemList(repository.getCountryCode(), "PHD",
                repository.getStoreCode(), "app", "v9", term, loaded, PAGE_LIMIT)
                .enqueue(new SearchCallback(repository, page, fragment.searchViewModel.failureEvent));
        page.observe(fragment.getViewLifecycleOwner(), searchResponse -> {
            // A page of an older term is dropped once a new search has replaced the results.
            if (term.equals(fragment.searchTerm) && fragment.searchResults != null) {
                fragment.searchResults.addAll(searchResponse.getmProductUiDtos());
                fragment.updateProducts(fragment.products);
            }
        });
    }
}
