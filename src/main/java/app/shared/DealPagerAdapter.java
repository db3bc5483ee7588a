package app.shared;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

/** The pages of a deal screen, one fragment per step, made by the screen beforehand. */
public class DealPagerAdapter extends FragmentStateAdapter {

    public final List<Fragment> fragments;

    public DealPagerAdapter(Fragment parent, List<Fragment> fragments) {
        super(parent);
        this.fragments = fragments;
    }

    public Fragment getFragment(int position) {
        return fragments.get(position);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }
}
