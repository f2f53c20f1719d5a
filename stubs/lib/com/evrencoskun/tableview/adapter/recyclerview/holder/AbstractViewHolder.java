// Stand-in for evrencoskun TableView's AbstractViewHolder (the library is not served): a plain
// RecyclerView holder for the table's cells and headers.
package com.evrencoskun.tableview.adapter.recyclerview.holder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * This holder lacks the library's selection-state and background methods.
 */
public abstract class AbstractViewHolder extends RecyclerView.ViewHolder {
    public AbstractViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
