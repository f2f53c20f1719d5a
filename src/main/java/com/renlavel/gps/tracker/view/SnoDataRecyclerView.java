/*
 * Compound view showing a table whose S.No. column and data rows are two separate vertical
 * RecyclerViews kept in step, with a row of header cells above them. The constructor inflates the
 * layout into itself, gives both lists a LinearLayoutManager, wires the scroll mirroring and
 * colours the S.No. header. Callers then set one adapter per list with setSnoAdapter and
 * setDataAdapter, and build headers with populateHeaders, whose widths list must line up with the
 * headers. Both scroll listeners share the two scrolling flags, which are also exposed through
 * public getters and setters.
 */
package com.renlavel.gps.tracker.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evuegpstracking.gps.R;
import com.renlavel.gps.tracker.util.FormatUtils;
import com.renlavel.gps.tracker.util.FormatUtils.FormatUtilsHelper;

import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import databinding.SnoDataRecyclerViewBinding;

public final class SnoDataRecyclerView extends RelativeLayout {
    private SnoDataRecyclerViewBinding binding;
    /**
     * True while recyclerView1 is being moved by the mirror from recyclerView2, so its own
     * listener does not mirror back; the next field plays the same role for recyclerView2.
     */
    private boolean recyclerView1Scrolling;
    private boolean recyclerView2Scrolling;

    public SnoDataRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SnoDataRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflate layout using ViewBinding
        SnoDataRecyclerViewBinding inflateBinding = SnoDataRecyclerViewBinding.inflate(
                LayoutInflater.from(context),
                this,
                true
        );
        Intrinsics.checkNotNullExpressionValue(inflateBinding, "inflate(LayoutInflater.from(context), this, true)");
        binding = inflateBinding;

        // Both lists get a LinearLayoutManager here; without one a RecyclerView lays out no rows.
        setupLayoutManagers();
        attachScrollListeners();
        // Text colour for the S.No. header cell, parsed once from a hex string.
        int parseColor = Color.parseColor("#667a8c");
        SnoDataRecyclerViewBinding currentBinding = binding;

        currentBinding.tvSno.setTextColor(parseColor);
    }

    // Setup LinearLayoutManagers once
    private void setupLayoutManagers() {
        binding.recyclerView2.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView1.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    // Keeps the two lists scrolling together; the flags stop the mirrored scroll from echoing back
    private void attachScrollListeners() {
        binding.recyclerView1.addOnScrollListener(new RecyclerView.OnScrollListener() {
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
                super.onScrolled(recyclerView, dx, dy);
                // Example: the user drags list 1 by dy=30. Flag 1 is false, so flag 2 is set and
                // list 2 is scrolled by 30. When list 2 reports that scroll, its listener sees
                // flag 2, skips mirroring and clears it, and then this listener clears flag 1.
                if (!recyclerView1Scrolling) {
                    recyclerView2Scrolling = true;
                    binding.recyclerView2.scrollBy(dx, dy);
                }

                // Cleared on every callback, so a mirrored scroll suppresses the echo only once.
                recyclerView1Scrolling = false;
            }
        });

        binding.recyclerView2.addOnScrollListener(new RecyclerView.OnScrollListener() {
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
                super.onScrolled(recyclerView, dx, dy);
                // Same guard with the roles swapped: a user scroll on the S.No. list moves
                // recyclerView1 by the same dx and dy.
                if (!recyclerView2Scrolling) {
                    recyclerView1Scrolling = true;
                    binding.recyclerView1.scrollBy(dx, dy);
                }

                recyclerView2Scrolling = false;
            }
        });
    }

    public final boolean isRecyclerView1Scrolling() {
        return recyclerView1Scrolling;
    }

    public final boolean isRecyclerView2Scrolling() {
        return recyclerView2Scrolling;
    }

    /**
     * External code can set the flags directly; setting one to true makes that list's next scroll
     * callback skip mirroring once.
     */
    public final void setRecyclerView1Scrolling(boolean recyclerView1Scrolling) {
        this.recyclerView1Scrolling = recyclerView1Scrolling;
    }

    public final void setRecyclerView2Scrolling(boolean recyclerView2Scrolling) {
        this.recyclerView2Scrolling = recyclerView2Scrolling;
    }

    // Expose header container if needed
    public final LinearLayout getHeaderContainer() {
        LinearLayout headerContainer = binding.headerContainer;
        Intrinsics.checkNotNullExpressionValue(headerContainer, "binding.headerContainer");
        return headerContainer;
    }

    public final LinearLayout getRlSNo() {
        LinearLayout rlSNo = binding.rlSNo;
        Intrinsics.checkNotNullExpressionValue(rlSNo, "binding.rlSNo");
        return rlSNo;
    }

    // Set adapter for main data
    public final void setDataAdapter(RecyclerView.Adapter dataAdapter) {
        binding.recyclerView1.setAdapter(dataAdapter);
    }

    // Set adapter for S.No. column
    public final void setSnoAdapter(RecyclerView.Adapter adapter) {
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        binding.recyclerView2.setAdapter(adapter);
    }

    // Builds one header cell per column, sized by the matching width in dp
    public final void populateHeaders(List headers, List widths) {
        Intrinsics.checkNotNullParameter(headers, "headers");
        Intrinsics.checkNotNullParameter(widths, "widths");
        LinearLayout headerContainer = getHeaderContainer();
        // The container is made visible and then cleared, so each call replaces the previous
        // header row instead of appending to it.
        headerContainer.setVisibility(View.VISIBLE);
        int index = 0;
        headerContainer.removeAllViews();

        for (Iterator iterator = headers.iterator(); iterator.hasNext(); ) {
            Object item = iterator.next();
            int position = index++;
            // Guards the int index against wrapping past Integer.MAX_VALUE headers, matching
            // Kotlin's indexed-iteration check.
            if (position < 0) {
                CollectionsKt.throwIndexOverflow();
            }

            String header = (String) item;
            Context context = getContext();
            TextView view = new TextView(context);
            FormatUtilsHelper formatHelper = FormatUtils.helper;

            Context viewContext = view.getContext();
            Intrinsics.checkNotNullExpressionValue(viewContext, "context");
            // The width for column i comes from widths[i] in dp. A widths list shorter than
            // headers throws IndexOutOfBoundsException; extra widths are ignored.
            int widthDp = ((Number) widths.get(position)).intValue();
            int width = formatHelper.dpToPx(viewContext, widthDp);
            // -2 is LayoutParams.WRAP_CONTENT, so the cell is as tall as its text plus padding.
            view.setLayoutParams(new LinearLayout.LayoutParams(width, -2));

            view.setText((CharSequence) header);

            view.setBackgroundResource(R.drawable.border_textview);

            formatHelper = FormatUtils.helper;

            viewContext = view.getContext();
            Intrinsics.checkNotNullExpressionValue(viewContext, "context");
            // Every side gets 8 dp of padding, each converted separately through the same dpToPx
            // helper.
            int paddingLeft = formatHelper.dpToPx(viewContext, 8.0F);

            formatHelper = FormatUtils.helper;

            viewContext = view.getContext();
            Intrinsics.checkNotNullExpressionValue(viewContext, "context");
            int paddingTop = formatHelper.dpToPx(viewContext, 8.0F);

            formatHelper = FormatUtils.helper;

            viewContext = view.getContext();
            Intrinsics.checkNotNullExpressionValue(viewContext, "context");
            int paddingRight = formatHelper.dpToPx(viewContext, 8.0F);

            formatHelper = FormatUtils.helper;
            viewContext = view.getContext();
            Intrinsics.checkNotNullExpressionValue(viewContext, "context");
            view.setPadding(paddingLeft, paddingTop, paddingRight, formatHelper.dpToPx(viewContext, 8.0F));
            // 17 is Gravity.CENTER, centring the title in its fixed-width cell.
            view.setGravity(17);

            int colorRes = R.color.fltr_text_color;
            view.setTextColor(ContextCompat.getColor(view.getContext(), colorRes));

            headerContainer.addView(view);
        }

    }
}
