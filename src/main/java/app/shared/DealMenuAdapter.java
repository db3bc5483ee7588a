package app.shared;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pizzahutapp.R;
import com.sydevan.me.data.model.BundleProductOptions;
import com.sydevan.me.data.model.ProductLinks;
import com.sydevan.me.ui.productdetail.simple.viewHolder.SimpleRadioItemViewHolder;
import com.sydevan.me.ui.productdetail.simple.viewHolder.SimpleStepperItemViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The option groups of a bundle product, one row each: a one-choice group as a list of radio
 * items, a quantity group as a list of steppers. Changes are written to the SelectionState and
 * reported to the screen, with the group limits checked after each one.
 */
public class DealMenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements SimpleRadioItemViewHolder.RadioItemListener, SimpleStepperItemViewHolder.StepperItemListener {

    public static final int TYPE_RADIO = 0;
    public static final int TYPE_STEPPER = 1;

    /** The screen, told of choices and of limits reached. */
    public final Listener callback;

    public SelectionState selection;

    public List<BundleProductOptions> groups = new ArrayList<>();

    public DealMenuAdapter(Listener callback) {
        this.callback = callback;
    }

    /** Shows the groups of the selection's product with its choices, and checks the limits. */
    public void setSelection(SelectionState selection) {
        this.selection = selection;
        this.groups = selection.getGroups();
        notifyDataSetChanged();
        checkLimits();
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }

    @Override
    public int getItemViewType(int position) {
        return selection.isQuantityGroup(groups.get(position)) ? TYPE_STEPPER : TYPE_RADIO;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_simple_option_group, parent, false);
        if (viewType == TYPE_STEPPER) {
            return new SimpleStepperItemViewHolder(view, this);
        }
        return new SimpleRadioItemViewHolder(view, this);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BundleProductOptions option = groups.get(position);
        if (holder instanceof SimpleStepperItemViewHolder) {
            SimpleStepperItemViewHolder stepperHolder = (SimpleStepperItemViewHolder) holder;
            stepperHolder.tvTitle.setText(option.getTitle());
            stepperHolder.adapter.listener = this;
            stepperHolder.adapter.setData(option, selection);
        } else {
            SimpleRadioItemViewHolder radioHolder = (SimpleRadioItemViewHolder) holder;
            radioHolder.tvTitle.setText(option.getTitle());
            radioHolder.adapter.setData(option, selection);
        }
    }

    @Override
    public void onRadioItemSelected(BundleProductOptions option, ProductLinks link) {
        selection.choose(option, link);
        callback.onOptionChecked(option, true);
        onSelectionChanged();
    }

    /** After any change: the limits are checked, then the screen updates its price. */
    public void onSelectionChanged() {
        checkLimits();
        callback.onSelectionChanged();
    }

    /** Tells the screen the first quantity group short of its minimum, or that all are met. */
    public final void checkLimits() {
        for (BundleProductOptions option : groups) {
            if (selection.isQuantityGroup(option) && selection.getTotalQty(option) < option.getMinimumQty()) {
                callback.onMinTotalNotReached(option.getMinimumQty());
                return;
            }
        }
        callback.onLimitsValid();
    }

    /** The screen showing the groups. */
    public interface Listener {

        /** A quantity group has fewer items than its minimum: adding to the cart must wait. */
        void onMinTotalNotReached(int minimum);

        /** A link was chosen or its quantity changed in the group. */
        void onOptionChecked(BundleProductOptions bundleProductOptions, boolean checked);

        /** A quantity group already holds its maximum. */
        void onMaxTotalReached(int max);

        /** One item already has its maximum quantity. */
        void onMaxIndividualReached(int max);

        /** Every group's limits are met. */
        void onLimitsValid();

        /** The choices changed. */
        void onSelectionChanged();
    }
}
