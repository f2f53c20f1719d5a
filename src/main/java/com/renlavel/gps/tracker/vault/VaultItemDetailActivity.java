package com.renlavel.gps.tracker.vault;

import android.os.Bundle;

import app.base2.BaseActivity;
import app.binding.VaultItemDetailBinding;

import ld.m_2;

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
        m_2.v("binding");
        return null;
    }

    public final void setBinding(VaultItemDetailBinding binding) {
        m_2.h(binding, "<set-?>");
        this.binding = binding;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        VaultItemDetailBinding binding = VaultItemDetailBinding.inflate(getLayoutInflater());
        m_2.g(binding, "inflate(layoutInflater)");
        setBinding(binding);
        setContentView(getBinding().getRoot());
    }
}
