/*
 * Binding helpers that write formatted values into TextViews, taking colours, drawables, duration
 * text and unit labels from the FormatUtils and UnitLabels helpers.
 */
package com.renlavel.gps.tracker.util;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.evuegpstracking.gps.R;
import com.renlavel.gps.tracker.model.DistanceDTO;

public abstract class TextViewUtils {

    public static final void setPercentageChange(TextView textView, Double percentageChange) {
        Context context = textView.getContext();
        Drawable icon;
        int color;
        // A null value counts as zero, so zero, negative and null all take the downward arrow in
        // green. Only a positive value gets the upward arrow in n_red_dot.
        if ((percentageChange != null ? percentageChange.doubleValue() : 0.0d) > 0.0d) {
            FormatUtils.FormatUtilsHelper formatUtilsHelper = FormatUtils.helper;
            icon = formatUtilsHelper.getDrawable(context, R.drawable.baseline_arrow_upward_24);
            color = R.color.n_red_dot;
        } else {
            FormatUtils.FormatUtilsHelper formatUtilsHelper2 = FormatUtils.helper;
            icon = formatUtilsHelper2.getDrawable(context, R.drawable.baseline_arrow_downward_24);
            color = R.color.green;
        }
        // The number is concatenated as is, so 12.5 shows "12.5%" and null shows "null%".
        String str = percentageChange + "%";
        textView.setText(str);
        textView.setTextColor(FormatUtils.helper.getColor(context, color));
        textView.setCompoundDrawablesWithIntrinsicBounds(icon, (Drawable)null, (Drawable)null, (Drawable)null);
        Drawable[] compounds = textView.getCompoundDrawables();
        // Only the start icon is set above, so this tints that icon. SRC_IN keeps its shape and
        // replaces its colours with the text colour.
        for (Drawable d : compounds) {
            if (d != null) {
                d.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(context, color), PorterDuff.Mode.SRC_IN));
            }
        }
    }

    public static final void setDistanceText(TextView textView, DistanceDTO distanceData) {
        // A missing DTO or a missing total both show "0.0". The total is printed without
        // conversion, followed by the label for the user's distance unit.
        textView.setText((distanceData != null ? distanceData.getTotalDistance() : null) == null
                ? "0.0 " + UnitLabels.helper.getDistanceLabel(textView.getContext())
                : distanceData.getTotalDistance() + " " + UnitLabels.helper.getDistanceLabel(textView.getContext()));
    }

    public static final void setDurationText(TextView textView, Long seconds) {
        textView.setText(FormatUtils.helper.formatDuration(seconds));
    }

    public static final void bindText(TextView textView, String value) {
    }

    public static final void setImageResource(ImageView imageView, int resId, int placeholder) {
        imageView.setImageResource(resId);
    }
}
