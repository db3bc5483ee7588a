package app.shared;

public class ProfileModelHolder {

    /**
     * The argument is accepted but not stored, so the holder keeps no state.
     */
    public ProfileModelHolder(ProfileModel profileModel) {
    }
}
