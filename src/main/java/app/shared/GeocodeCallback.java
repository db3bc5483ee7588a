package app.shared;

import com.sydevan.me.data.model.NetworkCallback;
import com.sydevan.me.data.model.Result;

/** The known place nearest to a point, as the backend found it; nothing when it found none. */
public class GeocodeCallback extends NetworkCallback<GeocodeResponse> {
    public final AppRepository repository;
    public final LiveEvent<GeocodeResponse> result;

    public GeocodeCallback(AppRepository repository, LiveEvent<GeocodeResponse> result) {
        this.repository = repository;
        this.result = result;
    }

    @Override
    public void onResponse(Result<GeocodeResponse> answer) {
        if (answer.isSuccessful() && answer.getData() != null) {
            result.setValue(answer.getData());
        }
    }
}
