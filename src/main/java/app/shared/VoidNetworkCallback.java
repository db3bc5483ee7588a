/*
 * Network callback for responses without a body; its constructor ignores the repository and
 * onResponse does nothing.
 */
package app.shared;

import com.sydevan.me.data.model.NetworkCallback;
import com.sydevan.me.data.model.Result;

public class VoidNetworkCallback extends NetworkCallback<Void> {

    public VoidNetworkCallback(ConfigRepository repository) {

    }

    @Override
    public void onResponse(Result<Void> response) {

    }

}
