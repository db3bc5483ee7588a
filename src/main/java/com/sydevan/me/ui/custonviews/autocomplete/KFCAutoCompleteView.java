package com.sydevan.me.ui.custonviews.autocomplete;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The pickup screens' drop-down field (city, store): it lists its items as the user types or taps
 * it, and tells the screen, under the view's id, which item was picked and when the user cleared
 * the field.
 */
public class KFCAutoCompleteView extends AppCompatAutoCompleteTextView {

    /** The screen following the field. */
    public interface AutoCompleteListener {
        void onItemSelected(Object item, int viewId);

        void onItemCleared(int viewId);
    }

    public AutoCompleteListener listener;
    /** The id the screen tells this field's callbacks apart by. */
    public int viewId;
    private ArrayAdapter<Object> adapter;
    private boolean programmatic;

    public KFCAutoCompleteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_dropdown_item_1line, new ArrayList<>());
        setAdapter(adapter);
        setThreshold(0);
        setOnItemClickListener((parent, view, position, id) -> {
            if (listener != null) {
                listener.onItemSelected(adapter.getItem(position), viewId);
            }
        });
        setOnClickListener(v -> {
            if (!adapter.isEmpty() && getWindowToken() != null) {
                showDropDown();
            }
        });
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!programmatic && s.length() == 0 && listener != null) {
                    listener.onItemCleared(viewId);
                }
            }
        });
    }

    /** The items the field lists; null lists none. Typing filters them afresh. */
    public void setAutoCompleteList(List<?> items) {
        adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_dropdown_item_1line,
                items != null ? new ArrayList<Object>(items) : new ArrayList<>());
        setAdapter(adapter);
    }

    /** Empties the field without telling the screen. */
    public void clearText() {
        setText("");
    }

    /** Text the screen sets is not the user's: it neither filters the list nor reports a clear. */
    @Override
    public void setText(CharSequence text, BufferType type) {
        programmatic = true;
        super.setText(text, type);
        programmatic = false;
    }

    /** Closes the field's list. */
    public void reset() {
        dismissDropDown();
    }

    /** Lets go of the screen and the items. */
    public void release() {
        listener = null;
        setOnItemClickListener(null);
        adapter.clear();
    }
}
