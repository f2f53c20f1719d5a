package com.renlavel.gps.tracker.vault;

import android.os.Bundle;

import app.base2.BaseActivity;
import app.binding.VaultItemDetailBinding;

import kotlin.jvm.internal.Intrinsics;

/**
 * Inflates its layout and shows it. Nothing is bound to the views here.
 */
public final class VaultItemDetailActivity extends BaseActivity {

    public VaultItemDetailBinding binding;

    /**
     * Returns the binding set in onCreate. Before that, the null branch is taken.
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
    }
}
