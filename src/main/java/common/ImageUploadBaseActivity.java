/*
 * Subclasses call uploadImage with a chosen file. It builds a Vault record from the intent's
 * vehicle id and the file, then hands it to the VaultViewModel, which is created on first use. If
 * the file cannot be read, a toast appears and nothing is saved.
 */
package common;

import android.util.Base64;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import com.renlavel.gps.tracker.model.Vault;
import com.renlavel.gps.tracker.util.AppConstants;
import com.renlavel.gps.tracker.vault.VaultViewModel;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import app.base2.BaseActivity;

/**
 * Uploads an image file into the vault of the vehicle named by the extra vehicleIdExtra: the file's
 * name is its title and its bytes travel as a base64 data URL.
 */
public abstract class ImageUploadBaseActivity extends BaseActivity {

    private VaultViewModel viewModel;

    /**
     * The view model is created once and then cached. ViewModelProvider scoped to this activity
     * returns the same instance across configuration changes.
     */
    public final VaultViewModel getViewModel() {
        if (viewModel == null) {
            viewModel = new ViewModelProvider(this).get(VaultViewModel.class);
        }
        return viewModel;
    }

    public final void uploadImage(File file) {
        Vault vault = new Vault();
        vault.setOuid(getIntent().getStringExtra(AppConstants.vehicleIdExtra));
        vault.setTitle(file.getName());
        try {
            // NO_WRAP keeps the base64 text on a single line with no newlines.
            vault.setImageUrl("data:image/png;base64," + Base64.encodeToString(Files.readAllBytes(file.toPath()), Base64.NO_WRAP));
        } catch (IOException e) {
            Toast.makeText(this, "Could not read the image file", Toast.LENGTH_LONG).show();
            return;
        }
        getViewModel().saveVault(vault);
    }
}
