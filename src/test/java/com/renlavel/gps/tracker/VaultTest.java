/*
 * Signs in, opens a vehicle's vault through the action sheet on the home's list, and checks the
 * grid of document tiles, the detail screen a tile starts, and the add flow from picking an image
 * through cropping to the stored result. Each vault is started fresh from the sheet's intent, so a
 * second opening reflects what the backend holds after an upload. Tile images load asynchronously,
 * so the tests poll: tiles lays the grid out before counting children, and awaitImage advances the
 * main looper until a bitmap is set.
 */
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
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.GridItemBinding;
import app.binding.VaultItemDetailBinding;
import app.vehiclelist.VehicleMapFragment;

import com.lantetro.gps.tracker.TbLiteHomeActivity;
import com.renlavel.gps.tracker.util.AppConstants;
import com.renlavel.gps.tracker.vault.GridViewAdapter;
import com.renlavel.gps.tracker.vault.VaultActivity;
import com.renlavel.gps.tracker.vault.VaultImageUploadActivity;
import com.renlavel.gps.tracker.vault.VaultItemDetailActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * A vehicle's vault, opened from its action sheet on the home's list: its documents, whose images
 * the stand-in serves, adding one through the upload and crop screen, and a document's detail.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VaultTest {
    private TbLiteHomeActivity home;
    private VehicleMapFragment list;

    @Before
    public void signedIn() {
        home = AppTestSupport.start(AppTestSupport.signIn("northline", "North@2024"));
        // openVault taps a row in this list, so the rows must be loaded before any test can open a
        // sheet.
        list = VehicleListTest.awaitList(home);
    }

    @Test
    public void vaultShowsTheVehiclesDocumentsAndOpensOne() {
        VaultActivity vault = openVault("MH12 KT 4521");
        RecyclerView grid = vault.getBinding().gridRecyclerview;
        // Three tiles are two documents plus the trailing add tile, which the next assertion finds
        // at position two.
        await(() -> tiles(grid) == 3);
        assertEquals("Vault", vault.getSupportActionBar().getTitle());
        assertTrue(grid.getChildViewHolder(grid.getChildAt(2)) instanceof GridViewAdapter.PlusViewHolder);
        // A tile's title shows once its image has loaded from the documents' storage.
        GridItemBinding first = ((GridViewAdapter.GridItemViewHolder) grid.getChildViewHolder(grid.getChildAt(0))).getBinding();
        // A width of 8 matches the image served for this document, which shows the tile holds the
        // loaded document image.
        assertEquals(8, awaitImage(first.gridItemImage).getWidth());
        assertEquals("RC Book", first.gridItemTitle.getText().toString());

        // Clicking the first tile only records the detail intent; Robolectric does not launch it,
        // so the test reads it from the shadow and starts it itself.
        grid.getChildAt(0).performClick();
        Intent detail = shadowOf(vault).getNextStartedActivity();
        assertEquals(VaultItemDetailActivity.class.getName(), detail.getComponent().getClassName());
        VaultItemDetailBinding item = AppTestSupport.<VaultItemDetailActivity>start(detail).getBinding();
        assertEquals("RC Book", item.vaultItemTitle.getText().toString());
        // The detail screen loads the same document's image, checked here by its height.
        assertEquals(6, awaitImage(item.vaultItemImage).getHeight());
    }

    @Test
    public void addingACroppedImageStoresItInTheVault() throws IOException {
        VaultActivity vault = openVault("MH14 GH 3380");
        RecyclerView grid = vault.getBinding().gridRecyclerview;
        // A single tile means this vehicle has no documents yet, so the add tile is the only
        // child, at position zero.
        await(() -> tiles(grid) == 1);

        ((GridViewAdapter.PlusViewHolder) grid.getChildViewHolder(grid.getChildAt(0))).getBinding().plusButton.performClick();
        Intent uploadIntent = shadowOf(vault).getNextStartedActivity();
        assertEquals(VaultImageUploadActivity.class.getName(), uploadIntent.getComponent().getClassName());
        // The upload intent carries the vehicle's id rather than its number.
        assertEquals("V1003", uploadIntent.getStringExtra(AppConstants.vehicleIdExtra));

        VaultImageUploadActivity upload = AppTestSupport.start(uploadIntent);
        Intent picker = shadowOf(upload).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        // The picker result is delivered by hand with the PNG written by photo, as if the user had
        // picked that file.
        shadowOf(upload).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo())));

        // On the 80 by 60 photo, a crop from (0,0) to (40,30) keeps the top-left quarter, so the
        // stored image should be 40 wide, as checked further down.
        upload.getBinding().cropImageView.setCropRect(new Rect(0, 0, 40, 30));
        upload.getBinding().btnShowCropped.performClick();
        // The upload screen finishes itself after saving, and the toast is read only after that.
        await(upload::isFinishing);
        assertEquals("save successfully", ShadowToast.getTextOfLatestToast());

        VaultActivity again = openVault("MH14 GH 3380");
        RecyclerView grid2 = again.getBinding().gridRecyclerview;
        // Two tiles now: the new document plus the add tile. The reopened vault is a new activity
        // that fetches the list again.
        await(() -> tiles(grid2) == 2);
        // The stand-in serves the cropped image that was uploaded.
        GridItemBinding added = ((GridViewAdapter.GridItemViewHolder) grid2.getChildViewHolder(grid2.getChildAt(0))).getBinding();
        // Width 40 traces back to the crop rect. The .jpg ending shows the crop was stored under a
        // .jpg name even though a PNG was picked.
        assertEquals(40, awaitImage(added.gridItemImage).getWidth());
        assertTrue(added.gridItemTitle.getText().toString().endsWith(".jpg"));
    }

    private VaultActivity openVault(String vehicleNo) {
        // openFromSheet clears earlier started activities, taps the row and the sheet's "Vault"
        // item, and returns the intent that was started, which is then created through
        // AppTestSupport.
        return AppTestSupport.start(VehicleActionsTest.openFromSheet(home, vehicleNo, "Vault"));
    }

    /** Picasso hands its loads on in batches after a short wait on the device's clock, so the clock runs on. */
    private static Bitmap awaitImage(ImageView view) {
        await(() -> {
            // The drawable is checked after each 200 ms step. Any drawable that is not a
            // BitmapDrawable keeps the wait going.
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            return view.getDrawable() instanceof BitmapDrawable;
        });
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    private static int tiles(RecyclerView grid) {
        // A RecyclerView has children only after a layout pass, so the count is taken after laying
        // out. It counts attached views, which equals the item count only while every item fits.
        AppTestSupport.layOut(grid);
        return grid.getChildCount();
    }

    private static File photo() throws IOException {
        // A solid 80 by 60 bitmap gives known dimensions for the crop arithmetic.
        Bitmap bitmap = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Decoding the file back confirms it was fully written before its URI is handed to the
        // upload screen.
        assertEquals(80, BitmapFactory.decodeFile(file.getPath()).getWidth());
        return file;
    }
}
