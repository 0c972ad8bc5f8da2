package com.veltetro.book.grade6.khmer.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veltetro.book.grade6.khmer.R;

/**
 * View binding of lessontitle_adapter, as Android's view binding would generate it, written by
 * hand. The layout's root is the row, linear.
 */
public final class LessontitleAdapterBinding {
    public final LinearLayout linear;
    public final TextView titleText;

    private LessontitleAdapterBinding(LinearLayout linear, TextView titleText) {
        this.linear = linear;
        this.titleText = titleText;
    }

    public static LessontitleAdapterBinding bind(View rootView) {
        // The root must be a LinearLayout or the cast throws. titleText is searched among its
        // descendants and is null if absent.
        return new LessontitleAdapterBinding((LinearLayout) rootView,
                rootView.findViewById(R.id.titleText));
    }
}
