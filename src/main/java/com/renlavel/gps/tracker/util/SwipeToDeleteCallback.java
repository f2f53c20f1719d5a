/*
 * Lets RecyclerView rows be swiped left or right to uncover a delete button instead of being
 * swiped away, and reports a press on that button through OnSwipeDeleteListener. onChildDraw
 * follows each swipe frame and swaps a chain of touch listeners onto the RecyclerView: releasing
 * past BUTTON_WIDTH opens a button, the next press arms a release listener, and that release
 * closes the row and checks for a hit. While a button is being held open,
 * convertToAbsoluteDirection returns 0 so ItemTouchHelper does not finish the swipe. The hit
 * rectangle is recorded only when drawSwipedButtons draws the buttons.
 */
package com.renlavel.gps.tracker.util;

import static com.renlavel.gps.tracker.util.SwipeState.GONE;
import static com.renlavel.gps.tracker.util.SwipeState.LEFT_VISIBLE;
import static com.renlavel.gps.tracker.util.SwipeState.RIGHT_VISIBLE;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SwipeToDeleteCallback extends ItemTouchHelper.Callback {

    /**
     * The row last drawn by onChildDraw, cleared after the closing release.
     */
    private RecyclerView.ViewHolder swipedViewHolder;
    /**
     * Hit area of the open button, set by drawButtons and tested on release; it is null when no
     * button matches swipeState.
     */
    private RectF swipedRect;
    private SwipeState swipeState = GONE;
    private OnSwipeDeleteListener onDeleteListener;
    /**
     * Set on a release or cancel during a swipe; while it is true, convertToAbsoluteDirection
     * blocks the swipe.
     */
    private boolean isSwiping;

    public static final Companion companion = new Companion(null);

    /**
     * Distance in pixels a row must pass to open a button, and the offset the row is held at once
     * open.
     */
    private static final int BUTTON_WIDTH = 120;

    public interface OnSwipeDeleteListener {
        void onItemSwiped(int position);
    }

    public SwipeToDeleteCallback(OnSwipeDeleteListener onDeleteListener) {
        this.onDeleteListener = onDeleteListener;
    }

    /**
     * Draws only when a row has been swiped and a canvas is given; swipedRect is set only along
     * this path.
     */
    public final void drawSwipedButtons(Canvas canvas) {
        if (swipedViewHolder != null && canvas != null) {
            drawButtons(canvas, swipedViewHolder);
        }
    }

    private final void setChildrenClickable(RecyclerView recyclerView, boolean clickable) {
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View child = recyclerView.getChildAt(i);
            child.setClickable(clickable);
        }
    }

    /**
     * Both buttons are drawn 100 px wide at the row's edges, but only the one matching swipeState
     * becomes the hit area: with RIGHT_VISIBLE, after a drag to the left, the right button is the
     * one that can be hit.
     */
    private final void drawButtons(Canvas c, RecyclerView.ViewHolder viewHolder) {
        View itemView = viewHolder.itemView;
        RectF leftButtonRect, rightButtonRect;
        Paint paint = new Paint();

        // Left button background
        leftButtonRect = new RectF(
                itemView.getLeft(),
                itemView.getTop(),
                itemView.getLeft() + 100f,
                itemView.getBottom()
        );
        paint.setColor(Color.RED);
        c.drawRoundRect(leftButtonRect, 16f, 16f, paint);

        // Left button text
        drawText("DELETE", c, leftButtonRect, paint);

        // Right button background
        rightButtonRect = new RectF(
                itemView.getRight() - 100f,
                itemView.getTop(),
                itemView.getRight(),
                itemView.getBottom()
        );
        paint.setColor(Color.RED);
        c.drawRoundRect(rightButtonRect, 16f, 16f, paint);

        // Right button text
        drawText("DELETE", c, rightButtonRect, paint);

        swipedRect = null;
        if (swipeState == LEFT_VISIBLE) {
            swipedRect = leftButtonRect;
        } else if (swipeState == RIGHT_VISIBLE) {
            swipedRect = rightButtonRect;
        }
    }

    private final void drawText(String text, Canvas c, RectF button, Paint p) {
        float textSize = 20f;
        p.setColor(Color.WHITE);
        p.setAntiAlias(true);
        p.setTextSize(textSize);

        float textWidth = p.measureText(text);
        // The text is centred horizontally by its measured width, and the baseline sits half the
        // text size below the centre as a rough vertical centring; for a 100 px button at x 0 with
        // 60 px of text, drawing starts at x 20.
        c.drawText(text, button.centerX() - (textWidth / 2), button.centerY() + (textSize / 2), p);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Swipes are allowed in both directions and dragging is not, so onMove never reorders
        // rows.
        return makeMovementFlags(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        // With a button open, the row is held at most BUTTON_WIDTH out: a dX of 300 becomes 120
        // under LEFT_VISIBLE, and -300 becomes -120 under RIGHT_VISIBLE.
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE && swipeState != GONE) {
            dX = swipeState == LEFT_VISIBLE ? Math.min(dX, (float) BUTTON_WIDTH) : dX;
            dX = swipeState == RIGHT_VISIBLE ? Math.max(dX, (float) -BUTTON_WIDTH) : dX;
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        } else {
            if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
                // Each swipe frame replaces the touch listener, so the one in place at release
                // carries the latest dX.
                attachSwipeListener(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
            }
        }
        if (swipeState == GONE) {
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }
        swipedViewHolder = viewHolder;
    }

    @Override
    public int convertToAbsoluteDirection(int flags, int layoutDirection) {
        // Returning 0 reports no swipe direction, so ItemTouchHelper does not complete the swipe;
        // the flag stays set only while a button remains open.
        if (isSwiping) {
            isSwiping = swipeState != GONE;
            return 0;
        }
        return super.convertToAbsoluteDirection(flags, layoutDirection);
    }

    private final void attachSwipeListener(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        recyclerView.setOnTouchListener((View v, MotionEvent event) -> {
            // A release or cancel ends the drag: a dX below -120 opens the right button, above 120
            // opens the left one, and anything in between leaves the row closed.
            isSwiping = event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP;
            if (isSwiping) {
                if (dX < -BUTTON_WIDTH) {
                    swipeState = RIGHT_VISIBLE;
                } else if (dX > BUTTON_WIDTH) {
                    swipeState = LEFT_VISIBLE;
                }

                if (swipeState != GONE) {
                    attachDownListener(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
                    // Row clicks are turned off while a button is open, so the next tap either
                    // closes the row or hits the button.
                    setChildrenClickable(recyclerView, false);
                }
            }
            return false;
        });
    }

    private final void attachDownListener(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        recyclerView.setOnTouchListener((View v, MotionEvent event) -> {
            // The next press arms the release handler; returning false lets the event carry on to
            // the RecyclerView.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                attachReleaseListener(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
            }
            return false;
        });
    }

    private final void attachReleaseListener(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        recyclerView.setOnTouchListener((View v, MotionEvent event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // Redraws the row at offset 0, puts back a listener that ignores touches, and
                // re-enables clicks before testing for a hit.
                super.onChildDraw(c, recyclerView, viewHolder, 0f, dY, actionState, isCurrentlyActive);
                recyclerView.setOnTouchListener((View v1, MotionEvent event1) -> false);
                setChildrenClickable(recyclerView, true);
                isSwiping = false;
                // A delete is reported only if the release lands inside the open button's
                // rectangle; the state is reset either way.
                if (onDeleteListener != null && swipedRect != null && swipedRect.contains(event.getX(), event.getY())) {
                    onDeleteListener.onItemSwiped(viewHolder.getAbsoluteAdapterPosition());
                }
                swipeState = GONE;
                swipedViewHolder = null;
            }
            return false;
        });
    }

    /**
     * Has no members; the public constructor ignores its marker argument and calls the private
     * one.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }
}
