/*
 * Empty class whose constructor takes a UserModel and keeps no state.
 */
package app.shared;

import com.sydevan.me.data.model.UserModel;

public class ProfileModelHolder {

    public ProfileModelHolder(UserModel profileModel) {
    }
}
