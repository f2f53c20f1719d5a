package com.renlavel.gps.tracker;

import static com.renlavel.gps.tracker.AppTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;

import com.evuegpstracking.gps.R;
import com.renlavel.gps.tracker.util.AppConstants;
import com.renlavel.gps.tracker.vault.GridViewAdapter;
import com.renlavel.gps.tracker.vault.VaultActivity;
import com.renlavel.gps.tracker.vault.VaultImageUploadActivity;
import com.renlavel.gps.tracker.vault.VaultItemDetailActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * A vehicle's vault, opened as the vehicle action sheet opens it (vehicle id and number extras):
 * its documents, adding one through the upload and crop screen, and a document's detail.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VaultTest {

    @Before
    public void signedIn() {
        AppTestSupport.signIn("northline", "North@2024");
    }

    @Test
    public void vaultShowsTheVehiclesDocumentsAndOpensOne() {
        VaultActivity vault = openVault("V1001", "MH12 KT 4521");
        RecyclerView grid = vault.getBinding().gridRecyclerview;
        await(() -> tiles(grid) == 3);
        assertEquals("Vault", vault.getSupportActionBar().getTitle());
        assertTrue(grid.getChildViewHolder(grid.getChildAt(0)) instanceof GridViewAdapter.GridItemViewHolder);
        assertTrue(grid.getChildViewHolder(grid.getChildAt(2)) instanceof GridViewAdapter.PlusViewHolder);

        grid.getChildAt(0).performClick();
        Intent detail = shadowOf(vault).getNextStartedActivity();
        assertEquals(VaultItemDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("RC Book", detail.getStringExtra("title"));
        assertEquals("vault/V1001/1-rc_book.png", detail.getStringExtra("imageUrl"));
        assertTrue(AppTestSupport.<VaultItemDetailActivity>start(detail).getBinding().getRoot().isShown());
    }

    @Test
    public void addingACroppedImageStoresItInTheVault() throws IOException {
        VaultActivity vault = openVault("V1003", "MH14 GH 3380");
        RecyclerView grid = vault.getBinding().gridRecyclerview;
        await(() -> tiles(grid) == 1);

        ((GridViewAdapter.PlusViewHolder) grid.getChildViewHolder(grid.getChildAt(0))).getBinding().plusButton.performClick();
        Intent uploadIntent = shadowOf(vault).getNextStartedActivity();
        assertEquals(VaultImageUploadActivity.class.getName(), uploadIntent.getComponent().getClassName());
        assertEquals("V1003", uploadIntent.getStringExtra(AppConstants.vehicleIdExtra));

        VaultImageUploadActivity upload = AppTestSupport.start(uploadIntent);
        Intent picker = shadowOf(upload).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        shadowOf(upload).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo())));

        upload.getBinding().cropImageView.setCropRect(new Rect(0, 0, 40, 30));
        upload.getBinding().btnShowCropped.performClick();
        await(upload::isFinishing);
        assertEquals("save successfully", ShadowToast.getTextOfLatestToast());

        VaultActivity again = openVault("V1003", "MH14 GH 3380");
        RecyclerView grid2 = again.getBinding().gridRecyclerview;
        await(() -> tiles(grid2) == 2);
        assertTrue(grid2.getChildViewHolder(grid2.getChildAt(0)) instanceof GridViewAdapter.GridItemViewHolder);
    }

    @Test
    public void anotherTransportersVehicleHasNoVaultHere() {
        VaultActivity vault = openVault("V2001", "MH12 RB 7764");
        await(() -> vault.getString(R.string.No_data_found).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, tiles(vault.getBinding().gridRecyclerview));
    }

    private static VaultActivity openVault(String vehicleId, String vehicleNo) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VaultActivity.class);
        intent.putExtra(AppConstants.vehicleIdExtra, vehicleId);
        intent.putExtra(AppConstants.vehicleNoExtra, vehicleNo);
        return AppTestSupport.start(intent);
    }

    private static int tiles(RecyclerView grid) {
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        return grid.getChildCount();
    }

    private static File photo() throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        assertEquals(80, BitmapFactory.decodeFile(file.getPath()).getWidth());
        return file;
    }
}
