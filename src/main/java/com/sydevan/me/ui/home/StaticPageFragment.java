/*
 * Shows a titled web page in a WebView, loading the URL passed to newInstance. newInstance stores
 * the title and URL as arguments and onCreate reads them back. onCreateView applies the app
 * language and layout direction, enables JavaScript and DOM storage, and loads the URL with
 * language, brand and country headers. onViewCreated sets the title and shows progress, which
 * PageWebViewClient hides once a page finishes with a title or the reload limit is reached. The
 * back button asks the host to navigate back.
 */
package com.sydevan.me.ui.home;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pizzahutapp.R;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import soup.neumorphism.NeumorphImageButton;

import app.shared.BaseFragment;
import app.shared.AppRepository;
import app.shared.FragmentHost;
import app.shared.StoreLocationViewModel;
import androidx.lifecycle.ViewModelProvider;
import app.shared.AppPreferences;
import app.shared.BundleUtils;
import app.shared.AppContainer;
import app.shared.ViewModelFactoryProvider;
import app.shared.LanguageHost;

public class StaticPageFragment extends BaseFragment {
    @BindView(R.id.nib_back)
    public NeumorphImageButton ivBack;
    @BindView(R.id.tv_toolbar_title)
    public AppCompatTextView tvToolbarTitle;
    @BindView(R.id.wv)
    public WebView webview;
    @BindView(R.id.cl_static_container)
    public ConstraintLayout clStaticContainer;

    public StaticPageHost host;
    public Unbinder unbinder;
    public StoreLocationViewModel viewModel;

    /**
     * Filled from the arguments in onCreate; both stay null if the fragment was created without
     * arguments.
     */
    public String gURL;
    public String gTitle;
    /**
     * Counts reloads of untitled pages; the shown code only increments it, so the cap applies
     * across all loads in this fragment instance.
     */
    public int retryCount = 0;
    public int maxRetryCount = 10;

    public static StaticPageFragment newInstance(String pageTitle, String pageURL){
        // The keys TITLE and url must match the ones onCreate reads.
        Bundle args = BundleUtils.bundleOf("TITLE", pageTitle, "url", pageURL);
        StaticPageFragment fragment = new StaticPageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof StaticPageHost) {
            host = (StaticPageHost) context;
        } else {
            throw new IllegalStateException(context.getResources().getString(R.string.host_must_implement_iloginhost));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            this.gURL = getArguments().getString("url");
            this.gTitle = getArguments().getString("TITLE");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_static_page, container, false);

        ((LanguageHost) Objects.requireNonNull(getActivity())).applyLanguage(AppPreferences.getInstance().getAppLanguage());
        unbinder = ButterKnife.bind(this, view);

        webview.setWebViewClient(new PageWebViewClient());
        // Any language other than En, in any case, gives right-to-left; for example "en" gives LTR
        // and "ar" gives RTL.
        clStaticContainer.setLayoutDirection(AppPreferences.getInstance().getAppLanguage().equalsIgnoreCase("En") ? View.LAYOUT_DIRECTION_LTR : View.LAYOUT_DIRECTION_RTL);

        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setDomStorageEnabled(true);
        ViewModelFactoryProvider factory = new ViewModelFactoryProvider(new AppRepository(AppContainer.getInstance()));
        // Reuse the view model held in this fragment's store, creating it on first use
        viewModel = new ViewModelProvider(this, factory).get(StoreLocationViewModel.class);
        Map<String, String> extraHeaders = new HashMap<String, String>();
        // These headers go only with this first load; pages opened later through
        // shouldOverrideUrlLoading are loaded without them.
        extraHeaders.put("language", viewModel.repository.dataManager.preferences.getAppLanguage());
        extraHeaders.put("brand", "PHD");
        extraHeaders.put("country", viewModel.getCountryCode());
        this.webview.loadUrl(this.gURL, extraHeaders);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Hides progress in case the view is torn down before a page finished; unbind then clears
        // the bound views.
        hideProgress();
        unbinder.unbind();
    }

    @OnClick(R.id.nib_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The binding routes only the back button to this method.
            case R.id.nib_back:
                host.navigateBack();
                break;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvToolbarTitle.setText(this.gTitle);
        // The progress shown here is hidden by PageWebViewClient.onPageFinished or in
        // onDestroyView.
        showProgress();
    }

    public interface StaticPageHost extends FragmentHost {

    }

    /**
     * An inner class, so it can update the fragment's retryCount and call its hideProgress.
     */
    public class PageWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            // Reload a page that came back without a title, up to maxRetryCount times
            if (retryCount < maxRetryCount && view.getTitle().equals("")) {
                // Example: with maxRetryCount at 10, an untitled page is reloaded ten times, and
                // on the eleventh finish the else branch hides progress.
                retryCount ++;
                view.reload();
            }else{
                super.onPageFinished(view, url);
                hideProgress();
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }
}
