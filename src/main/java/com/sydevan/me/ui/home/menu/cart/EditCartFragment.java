/*
 * Shows the cart as an editable list, holds removals and quantity changes as pending changes
 * inside the adapter, and writes them to the cart repository only when the user taps back or done.
 * Cart items and free items come from an activity-scoped CartViewModel. On each update, the
 * adapter gets the latest item list together with the validation result parsed from the "data"
 * argument. The call order is: onAttach checks that the activity implements CartHost, onCreate
 * builds the adapter, and onCreateView binds views, obtains both view models and starts observing.
 */
package com.sydevan.me.ui.home.menu.cart;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.sydevan.me.data.cartModel.CartValidationResModel;
import com.sydevan.me.data.cartModel.FreeItems;
import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CartTable;
import com.sydevan.me.data.model.EditCartItemType;
import com.pizzahutapp.R;

import java.util.List;

import soup.neumorphism.NeumorphImageButton;

import app.shared.AnalyticsEvents;
import app.shared.AppComponent;
import app.shared.AppContainer;
import app.shared.AppResources;
import app.shared.BaseFragment;
import app.shared.BundleUtils;
import app.shared.CartRepository;
import app.shared.CartViewModel;
import app.shared.EditCartAdapter;
import app.shared.EditCartViewModel;
import app.shared.EditCartViewModelFactory;
import app.shared.ExtendedBottomSheetDialog;
import app.shared.FragmentHost;

public class EditCartFragment extends BaseFragment implements EditCartAdapter.Listener {

    public static final int MODE_DEFAULT = 0;

    /**
     * Of these callbacks, only onFreeItemsReceived is called here, along with navigateBack from
     * the FragmentHost base.
     */
    public interface CartHost extends FragmentHost {
        void onCartItemUpdated(boolean isItemAdded, CartTable cart);

        void onFreeItemsReceived(FreeItems freeItems);
    }

    @BindView(R.id.rv_cart)
    public RecyclerView rvCart;
    @BindView(R.id.tv_edit)
    public AppCompatTextView tvEdit;
    @BindView(R.id.nib_back)
    public NeumorphImageButton ivBack;
    @BindView(R.id.tv_cart)
    public AppCompatTextView tvCart;
    @BindView(R.id.tv_no_of_cart_items)
    public AppCompatTextView tvNoOfCartItems;

    public Unbinder unbinder;
    public boolean isEditing;

    public ExtendedBottomSheetDialog listener;

    public CartHost host;

    public EditCartAdapter cartAdapter;
    public EditCartViewModel editCartViewModel;
    public CartViewModel cartViewModel;
    /**
     * Holds the last list from cartItemsLiveData. It stays null until that first emission, so if
     * free items arrive first, setData receives a null list.
     */
    public List<CartTable> cartTables;

    /**
     * Parsed once per view creation from the "data" argument. It stays null when the argument is
     * absent, and setData is then given null.
     */
    public CartValidationResModel cartValidation;


    /**
     * Applies all pending changes and closes the screen.
     * */
    public void saveAndClose() {
        // Changes are applied before navigating away, so they are written while the adapter still
        // holds them.
        applyPendingChanges();
        host.navigateBack();
    }


    /**
     * Applies the adapter's pending removals and quantity changes through the repository.
     * */
    public void applyPendingChanges()
    {
        // Each pending pair is a cart row plus its change type. ITEM_REMOVED logs a removal and
        // deletes the row, QUANTITY_CHANGE saves the row as it now stands, and any other type is
        // skipped.
        EditCartViewModel viewModel = editCartViewModel;
        List<Pair<CartTable, EditCartItemType>> changes = cartAdapter.pendingChanges;
        if (changes != null && changes.size() != 0) {
            for (Pair<CartTable, EditCartItemType> change : changes) {
                EditCartItemType type = change.second;
                if (type == EditCartItemType.ITEM_REMOVED) {
                    CartRepository repository = viewModel.repository;
                    // The quantity is read before removeItem, so the analytics event reports how
                    // many units left the cart.
                    int quantity = change.first.getQuantity();
                    CartTable cart = change.first;
                    // The data manager's cart repository is refreshed before the analytics call
                    // and the removal, in that order, for every removed item.
                    repository.dataManager.cartRepository.refresh();
                    AnalyticsEvents.logRemoveFromCart(cart, quantity, "cartPage");
                    viewModel.repository.removeItem(change.first);
                    continue;
                }
                if (type == EditCartItemType.QUANTITY_CHANGE) {
                    viewModel.repository.updateItem(change.first);
                }
            }
        }
        // Clearing the list after the loop keeps a later save from applying the same changes
        // twice.
        cartAdapter.pendingChanges.clear();
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Checking here makes a wrong host fail as soon as the fragment is attached, before any
        // view work or any call on host.
        if (!(context instanceof CartHost))
            throw new IllegalStateException("Host must imp");
        this.host = (CartHost) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter is created in onCreate, not onCreateView, so it and its pending changes
        // outlive a view being destroyed and rebuilt.
        cartAdapter = new EditCartAdapter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_edit_cart, container, false);
        unbinder = ButterKnife.bind(this, view);
        tvEdit.setText(AppResources.getInstance().getString(R.string.done));

        if (getArguments() != null && getArguments().containsKey("data") && getArguments().getString("data") != null) {
            cartValidation = (CartValidationResModel) BundleUtils.fromJson(getArguments().getString("data"), CartValidationResModel.class);
        }

        FragmentActivity activity = getActivity();
        // The factory is used only when the store holds no EditCartViewModel yet.
        EditCartViewModelFactory editCartFactory = new EditCartViewModelFactory(new CartRepository(AppContainer.getInstance()));
        // The view model is scoped to the activity, so fragments of the same activity share this
        // instance and its repository.
        editCartViewModel = new ViewModelProvider(activity, editCartFactory).get(EditCartViewModel.class);

        FragmentActivity cartActivity = getActivity();
        ViewModelProvider.Factory cartFactory = AppComponent.getInstance().getViewModelFactory();
        cartViewModel = new ViewModelProvider(cartActivity, cartFactory).get(CartViewModel.class);
        // attach runs on every view creation, tagged with this fragment's class name.
        cartViewModel.attach(getActivity(), EditCartFragment.class.getSimpleName());
        // Using the view lifecycle owner removes these observers in onDestroyView, so rebuilding
        // the view adds fresh observers rather than duplicates.
        cartViewModel.cartItemsLiveData.observe(getViewLifecycleOwner(), response -> {
            cartTables = response;
            cartAdapter.setData(cartTables, cartValidation);
        });
        // Free items are passed to the host, then the adapter is refreshed with the item list it
        // already has.
        cartViewModel.freeItemsLiveData.observe(getViewLifecycleOwner(), freeItems -> {
            host.onFreeItemsReceived(freeItems);
            cartAdapter.setData(cartTables, cartValidation);
        });
        rvCart.setLayoutManager(new LinearLayoutManager(getContext()));
        rvCart.setAdapter(cartAdapter);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view bindings and the list's link to the adapter are released; the adapter and its
        // pending changes stay on the fragment.
        rvCart.setAdapter(null);
        unbinder.unbind();
    }

    @OnClick({R.id.nib_back, R.id.tv_edit})
    public void onViewClicked(View view) {
        // Back and done both save and close, and clicks from any other id do nothing.
        switch (view.getId()) {
            case R.id.nib_back:
            case R.id.tv_edit:
                saveAndClose();
                break;
        }
    }
}
