/*
 * Login screen subclass that handles the show-password and submit buttons and loads the logo.
 * onClick sends btn_show to togglePasswordVisibility and btn_submit to attemptLogin; any other id
 * is ignored. onCreate loads the logo from the stored image URL, resized to 512 by 512 pixels, or
 * uses the bundled login logo when no URL is stored. getHomeIntent points at TbLiteHomeActivity.
 */
package com.lantetro.gps.tracker;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.binding.ActivityLoginBinding;

import com.evuegpstracking.gps.R;
import com.squareup.picasso.Picasso;
import com.renlavel.gps.tracker.util.PrefUtils;

import java.util.Objects;

public final class TbLiteLoginActivity extends LoginBaseActivity {
    private final void togglePasswordVisibility() {
        ActivityLoginBinding binding = getBinding();
        // The field counts as masked only when its transformation is the
        // PasswordTransformationMethod singleton. Any other method, including none, is treated as
        // visible, so this toggle masks it.
        if (Objects.equals(binding.edtPassword.getTransformationMethod(), PasswordTransformationMethod.getInstance())) {
            binding.btnShow.setBackgroundResource(R.drawable.hide_eye_icon);
            binding.edtPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            binding.btnShow.setBackgroundResource(R.drawable.show_eye_icon);
            binding.edtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // Puts the cursor after the last character; this is skipped when the field is empty.
        if (binding.edtPassword.getText().length() > 0) {
            binding.edtPassword.setSelection(binding.edtPassword.getText().length());
        }
    }

    @Override
    public Intent getHomeIntent() {
        return new Intent(this, TbLiteHomeActivity.class);
    }

    @Override
    public void onClick(View v) {
        int id2 = v.getId();
        if (id2 == R.id.btn_show) {
            togglePasswordVisibility();
        } else if (id2 == R.id.btn_submit) {
            attemptLogin();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (PrefUtils.Companion.getImageUrl() != null) {
            Picasso.get().load(PrefUtils.Companion.getImageUrl()).resize(512, 512).into(getBinding().ivLogo);
        } else {
            getBinding().ivLogo.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.loginlogo));
        }
    }
}
