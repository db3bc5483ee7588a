package app.shared;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pizzahutapp.R;
import com.sydevan.me.data.model.BundleProductOptions;
import com.sydevan.me.data.model.ConfigurableProductOption;
import com.sydevan.me.data.model.Option;
import com.sydevan.me.data.model.ProductLinks;

import java.util.ArrayList;
import java.util.List;

/**
 * The option groups of a configurable product screen, one row each: an option group (size,
 * crust...) where one option is chosen, or a bundle group whose links are added or removed.
 * Choices are written to the DealOptionResolver and reported to the listener.
 */
public class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.GroupViewHolder> {

    public final MenuAdapterListener listener;

    public DealOptionResolver menuOptions;

    public MenuAdapter(MenuAdapterListener listener) {
        this.listener = listener;
    }

    /** Shows the resolver's groups with their choices. */
    public void setMenuOptions(DealOptionResolver menuOptions) {
        this.menuOptions = menuOptions;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return menuOptions == null ? 0 : menuOptions.getOptions().size();
    }

    @Override
    public GroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_simple_option_group, parent, false);
        return new GroupViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GroupViewHolder holder, int position) {
        Object group = menuOptions.getOptions().get(position);
        if (group instanceof ConfigurableProductOption) {
            holder.tvTitle.setText(((ConfigurableProductOption) group).getTitle());
        } else {
            holder.tvTitle.setText(((BundleProductOptions) group).getTitle());
        }
        holder.adapter.setGroup(group);
    }

    /** The screen showing the groups. */
    public interface MenuAdapterListener {

        /** The user chose in the group at this list position. */
        void onMenuSectionSelected(int position);

        /** A variant was chosen, as {"variants":{"groupId":optionId}}. */
        void onOptionSelected(String variantJson);

        /** The choices changed; the resolver holds the new prices. */
        void onOptionsChanged(DealOptionResolver options);

        /** A bundle group's link was added (true) or removed. */
        void onBundleOptionClicked(BundleProductOptions options, boolean isCombo);

        /** An option was chosen in the group: the titles of the option before and of the new one. */
        void onOptionTracked(String switchFrom, String switchTo, ConfigurableProductOption option);

        /** The product detail was hidden. */
        void onDetailHidden();

        /** An option was chosen in the group. */
        void onOptionClicked(ConfigurableProductOption option, boolean isCombo);
    }

    /** One group: its title and its choices. */
    public class GroupViewHolder extends RecyclerView.ViewHolder {

        public final AppCompatTextView tvTitle;
        public final ChoiceAdapter adapter = new ChoiceAdapter(this);

        public GroupViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            RecyclerView rvList = itemView.findViewById(R.id.rv);
            rvList.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
            rvList.setAdapter(adapter);
            rvList.setNestedScrollingEnabled(false);
        }
    }

    /** The choices of one group as radio items: options, or links with what they add to the price. */
    public class ChoiceAdapter extends RecyclerView.Adapter<ChoiceViewHolder> {

        public final GroupViewHolder groupHolder;
        public Object group;
        public List<Object> choices = new ArrayList<>();

        public ChoiceAdapter(GroupViewHolder groupHolder) {
            this.groupHolder = groupHolder;
        }

        public void setGroup(Object group) {
            this.group = group;
            choices = new ArrayList<>();
            if (group instanceof ConfigurableProductOption) {
                choices.addAll(((ConfigurableProductOption) group).getOptions());
            } else {
                choices.addAll(((BundleProductOptions) group).getProductLinksList());
            }
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return choices.size();
        }

        @Override
        public ChoiceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_simple_radio, parent, false);
            return new ChoiceViewHolder(view, this);
        }

        @Override
        public void onBindViewHolder(ChoiceViewHolder holder, int position) {
            Object choice = choices.get(position);
            if (choice instanceof Option) {
                holder.rbOption.setText(((Option) choice).getTitle());
                holder.rbOption.setChecked(((Option) choice).getIsSelected() == 1);
                holder.tvPrice.setVisibility(View.GONE);
            } else {
                ProductLinks link = (ProductLinks) choice;
                holder.rbOption.setText(link.getTitle());
                holder.rbOption.setChecked(link.getSelected() == 1);
                holder.tvPrice.setText(holder.itemView.getContext().getString(R.string.txt_product_price,
                        "+" + StringUtils.formatAmount(link.getPrice()), AppPreferences.getInstance().getCurrency()));
                holder.tvPrice.setVisibility(link.getPrice() > 0 ? View.VISIBLE : View.GONE);
            }
        }

        /** Applies a tap on the choice and tells the listener. */
        public void onChoiceClicked(Object choice) {
            listener.onMenuSectionSelected(groupHolder.getAdapterPosition());
            if (choice instanceof Option) {
                ConfigurableProductOption option = (ConfigurableProductOption) group;
                Option before = menuOptions.getSelectedOption(option);
                menuOptions.selectOption(option, (Option) choice);
                listener.onOptionClicked(option, true);
                listener.onOptionTracked(before != null ? before.getTitle() : "", ((Option) choice).getTitle(), option);
            } else {
                ProductLinks link = (ProductLinks) choice;
                menuOptions.toggleLink(link);
                listener.onBundleOptionClicked((BundleProductOptions) group, link.getSelected() == 1);
            }
            notifyDataSetChanged();
            listener.onOptionsChanged(menuOptions);
        }
    }

    /** One choice. */
    public static class ChoiceViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public final ChoiceAdapter adapter;
        public final AppCompatRadioButton rbOption;
        public final AppCompatTextView tvPrice;

        public ChoiceViewHolder(View itemView, ChoiceAdapter adapter) {
            super(itemView);
            this.adapter = adapter;
            rbOption = itemView.findViewById(R.id.rb_option);
            tvPrice = itemView.findViewById(R.id.tv_option_price);
            itemView.setOnClickListener(this);
            rbOption.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            if (position != RecyclerView.NO_POSITION) {
                adapter.onChoiceClicked(adapter.choices.get(position));
            }
        }
    }
}
