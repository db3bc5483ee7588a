package lib.app.core.common.support.util;

import androidx.lifecycle.Observer;

import com.sydevan.me.data.model.UserModel;
import com.sydevan.me.ui.home.sidemenu.SideMenuBaseFragment;

/** The signed-in user's name and initial show in the side menu's header. */
public class UserModelObserver implements Observer<UserModel> {
    public final SideMenuBaseFragment fragment;

    public UserModelObserver(SideMenuBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(UserModel user) {
        if (user != null) {
            fragment.updateUserName(user.getName());
        }
    }
}
