package com.sydevan.me.ui.home.location.savedaddress;

import androidx.lifecycle.ViewModel;

import com.google.gson.JsonObject;
import com.sydevan.me.data.db.entity.Address;
import com.sydevan.me.data.model.NetworkCallback;
import com.sydevan.me.data.model.Result;

import java.util.List;

import app.shared.AppContainer;
import app.shared.LiveEvent;

/** The saved addresses screen's state: the user's addresses as they load, and removing one. */
public class SavedAddressViewModel extends ViewModel {

    /** The addresses loaded, or why not. */
    public final LiveEvent<Result<List<Address>>> addresses = new LiveEvent<>();
    /** An address removed or not: the backend's message, or the reason it was refused. */
    public final LiveEvent<Result<String>> addressChange = new LiveEvent<>();
    /** A message for the screen. */
    public final LiveEvent<String> message = new LiveEvent<>();

    /** Loads the signed-in user's saved addresses into {@link #addresses}. */
    public void loadAddresses() {
        AppContainer.getInstance().apiClient.service.getAddresses().enqueue(new NetworkCallback<List<Address>>() {
            @Override
            public void onResponse(Result<List<Address>> result) {
                addresses.setValue(result);
            }
        });
    }

    /** Removes the saved address; the outcome's message reaches {@link #addressChange}. */
    public void deleteAddress(Address address) {
        JsonObject request = new JsonObject();
        request.addProperty("id", address.id);
        AppContainer.getInstance().apiClient.service.deleteAddress(request).enqueue(new NetworkCallback<String>() {
            @Override
            public void onResponse(Result<String> result) {
                addressChange.setValue(new Result<>(result.isSuccessful() ? result.getData() : result.getFailureResponse().getMessage()));
            }
        });
    }

    /** An address change was answered: its message shows and the addresses load again. */
    public void onAddressResult(String text) {
        message.setValue(text);
        loadAddresses();
    }
}
