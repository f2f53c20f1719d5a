/*
 * Displays one vault document from its launching intent. The "title" extra goes into the title
 * view. The "imageUrl" extra is appended to the same storage prefix the grid uses, and Picasso
 * loads the result into the image view.
 */
package com.renlavel.gps.tracker.vault;

import android.os.Bundle;

import com.squareup.picasso.Picasso;

import app.base2.BaseActivity;
import app.binding.VaultItemDetailBinding;

import kotlin.jvm.internal.Intrinsics;

/**
 * One vault document: the title and the image (its storage path) the grid hands on.
 */
public final class VaultItemDetailActivity extends BaseActivity {

    public VaultItemDetailBinding binding;

    /**
     * Throws if read before onCreate sets the binding, and the trailing return is never reached.
     */
    public final VaultItemDetailBinding getBinding() {
        VaultItemDetailBinding binding = this.binding;
        if (binding != null) {
            return binding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        return null;
    }

    public final void setBinding(VaultItemDetailBinding binding) {
        Intrinsics.checkNotNullParameter(binding, "<set-?>");
        this.binding = binding;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        VaultItemDetailBinding binding = VaultItemDetailBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(layoutInflater)");
        setBinding(binding);
        setContentView(getBinding().getRoot());
        // A missing title extra gives null, which leaves the text view empty.
        getBinding().vaultItemTitle.setText(getIntent().getStringExtra("title"));
        // A missing imageUrl extra appends the text "null" to the prefix, the same way the grid
        // does.
        Picasso.get().load(GridViewAdapter.storageUrl() + getIntent().getStringExtra("imageUrl")).into(getBinding().vaultItemImage);
    }
}
