/*
 * Shows a location prompt and checks for fine-location permission before the hosting activity
 * moves on. Once the view exists, it builds a StoreLocationViewModel and styles the title with two
 * fonts. If the permission is already held it notifies the host at once; otherwise it asks
 * PermissionRequester for it with request code 100. When a permission result arrives, it stores a
 * dont_ask_again flag in shared preferences and then notifies the host.
 */
package com.sydevan.me.ui.home;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pizzahutapp.R;

import java.util.Arrays;
import java.util.Objects;

import app.shared.BaseFragment;
import app.shared.PermissionRequester;
import app.shared.StringUtils;
import app.shared.AppRepository;
import app.shared.StoreLocationViewModel;
import androidx.lifecycle.ViewModelProvider;
import app.shared.BundleUtils;
import app.shared.PermissionNames;
import app.shared.AppComponent;
import app.shared.AppContainer;
import app.shared.ViewModelFactoryProvider;
import androidx.core.content.ContextCompat;

public class LocationPermissionFragment extends BaseFragment {

    @BindView(R.id.tv_title)
    public AppCompatTextView tvTitle;

    /**
     * Hosting activity, set in onAttach; attaching to a context that does not implement
     * PermissionGrantListener throws IllegalStateException.
     */
    public PermissionGrantListener host;
    public StoreLocationViewModel viewModel;

    /**
     * Implemented by the activity so it can continue once this step calls it.
     */
    public interface PermissionGrantListener {
        void onPermissionGranted();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof PermissionGrantListener) {
            host = (PermissionGrantListener) context;
        } else {
            throw new IllegalStateException(context.getResources().getString(R.string.host_must_implement_iloginhost));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_location_permission, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // A result that arrives after the fragment has left its activity is dropped, since the
        // rationale check below needs that activity.
        if (getActivity() == null) {
            return;
        }
        boolean bDontAskAgain;
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Both are normally set by now, host in onAttach and viewModel in onViewCreated. The host
        // is called for any result; requestCode and grantResults are not read.
        if (viewModel != null && host != null) {
            // The flag is true when StringUtils.shouldShowRationale returns false for all of
            // PermissionNames.PERMISSIONS, and it is saved under the key dont_ask_again.
            bDontAskAgain = !StringUtils.shouldShowRationale(getActivity(), Arrays.asList(PermissionNames.PERMISSIONS));
            BundleUtils.putBoolean(viewModel.repository.dataManager.preferences.sharedPreferences, "dont_ask_again", bDontAskAgain);
            host.onPermissionGranted();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Throws NullPointerException at once if the AppComponent singleton has not been created.
        Objects.requireNonNull(AppComponent.getInstance());
        ViewModelFactoryProvider factory = new ViewModelFactoryProvider(new AppRepository(AppContainer.getInstance()));
        // Reuse the view model held in this fragment's store, creating it on first use
        viewModel = new ViewModelProvider(getViewModelStore(), factory).get(StoreLocationViewModel.class);
        StringUtils.setTextWithFonts(tvTitle, getString(R.string.help_us_locate_you), R.font.nunito_semibold, R.font.nunito_bold);
        // When the permission is already held, no request is made and the host continues
        // immediately.
        if (ContextCompat.checkSelfPermission(getActivity(), ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            host.onPermissionGranted();
        } else {
            PermissionRequester.request(getActivity(), new String[]{ACCESS_FINE_LOCATION}, 100);
        }
    }
}
