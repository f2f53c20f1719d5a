/*
 * Lists user names in a RecyclerView, shows a mark beside the name that equals the user name read
 * from PrefUtils when the adapter was built, and forwards taps to an optional
 * OnUserSelectedListener. setItems replaces the list and redraws every row. The marked name is
 * never refreshed here, so rows keep comparing against the value read at construction.
 */
package com.renlavel.gps.tracker.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.evuegpstracking.gps.R;

import java.util.List;

import app.binding.LoggedUserItemBinding;

public final class LoggedUserAdapter extends RecyclerView.Adapter<LoggedUserAdapter.ViewHolder> {
    private Context context;
    private OnUserSelectedListener listener;
    private List<String> items;
    private String selectedUser;

    /**
     * Does nothing until setListener has been called. The name is looked up at tap time, using the
     * position captured when the row was bound.
     */
    private static final void onItemClick(LoggedUserAdapter adapter, int position, View it) {
        OnUserSelectedListener onUserSelectedListener = adapter.listener;
        if (onUserSelectedListener != null) {
            List<String> list = adapter.items;
            onUserSelectedListener.onUserSelected(list != null ? list.get(position) : null);
        }
    }


    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // Uses the adapter's Context. attachToRoot is false because RecyclerView attaches the row
        // itself.
        final View view = LayoutInflater.from(this.context).inflate(R.layout.logined_user_item, parent, false);
        return new ViewHolder(view);
    }


    public final void setListener(OnUserSelectedListener listener) {
        this.listener = listener;
    }

    public final void setItems(List<String> list) {
        this.items = list;
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        final List<String> items = this.items;
        if (items != null) {
            return items.size();
        }
        return 0;
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        this.bindItem(holder, position);
    }

    public void bindItem(final ViewHolder holder, final int position) {
        final List<String> items = this.items;
        // getItemCount reports zero rows for a null list, so binding normally sees a non-null
        // list.
        final String item = items != null ? items.get(position) : null;
        holder.getBinding().userNameText.setText((CharSequence) ((items != null) ? items.get(position) : null));
        // Objects.equals also matches when both values are null. Both branches set visibility
        // because recycled holders may still carry the mark from another row, and INVISIBLE keeps
        // the icon's space so the names stay aligned.
        if (java.util.Objects.equals(this.selectedUser, item)) {
            holder.getBinding().selectedIcon.setVisibility(View.VISIBLE);
        } else {
            holder.getBinding().selectedIcon.setVisibility(View.INVISIBLE);
        }
        holder.getBinding().itemLayout.setOnClickListener(v -> onItemClick(this, position, v));
    }

    public LoggedUserAdapter(final Context context, final List<String> list) {
        this.context = context;
        this.items = list;
        this.selectedUser = PrefUtils.Companion.getUserName();
    }

    public interface OnUserSelectedListener {
        void onUserSelected(String value);
    }


    public final class ViewHolder extends RecyclerView.ViewHolder
    {
        private LoggedUserItemBinding binding;

        public final LoggedUserItemBinding getBinding() {
            return this.binding;
        }

        public ViewHolder(final View itemView) {
            super(itemView);
            final LoggedUserItemBinding bind = LoggedUserItemBinding.bind(itemView);
            this.binding = bind;
        }
    }
}
