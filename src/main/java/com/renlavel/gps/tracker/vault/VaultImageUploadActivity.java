/*
 * Lets the user pick an image, crop it and upload the crop. onCreate opens the system content
 * picker at once. The chosen image goes into the crop view, and a cache file named after the
 * current time is prepared. Pressing btn_show_cropped writes the crop as a PNG into that file,
 * previews it and passes the file to uploadImage. The save state is observed for the life of the
 * activity: success shows a toast and closes the screen, an error goes to handleApiError, and
 * other states are ignored.
 */
package com.renlavel.gps.tracker.vault;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.lifecycle.LiveData;

import com.theartofdev.edmodo.cropper.CropImageView;
import com.renlavel.gps.tracker.enums.State;
import com.renlavel.gps.tracker.model.ApiErrorModel;
import com.renlavel.gps.tracker.model.ViewModelsResponse;
import com.renlavel.gps.tracker.util.AppLogger;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import app.base2.BaseActivity;
import app.binding.VaultImageUploadBinding;

import androidx.activity.result.contract.ActivityResultContracts;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class VaultImageUploadActivity extends HiltBaseActivity implements View.OnClickListener {

    public VaultImageUploadBinding binding;

    /**
     * Registered in the constructor. Launched once from onCreate through launchImagePicker.
     */
    private final ActivityResultLauncher imagePicker;

    /**
     * Target for the cropped PNG. It is null until an image is picked and replaced on each pick.
     */
    private File photoFile;

    private final void observeSaveResult() {


        // Observed with this activity as lifecycle owner, so updates arrive only while it is at
        // least started and stop once it is destroyed.
        LiveData data = getViewModel().getReadSaveState();
        final class SaveResultHandler extends Lambda implements Function1 {
            public final void handleResponse(ViewModelsResponse response) {
                State state = response.getState();
                switch (state) {
                    case SUCCESS:
                        Toast.makeText(VaultImageUploadActivity.this, "save successfully", Toast.LENGTH_SHORT).show();
                        // finish runs right after the toast, and the toast stays on screen after
                        // the activity closes.
                        finish();
                        break;
                    case ERROR:
                        BaseActivity baseActivity = VaultImageUploadActivity.this;
                        ApiErrorModel apiErrorModel = response.getApiErrorModel();
                        // A missing error model passes null to handleApiError.
                        baseActivity.handleApiError(apiErrorModel != null ? apiErrorModel.getException() : null);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public Object invoke(Object o) {
                handleResponse((ViewModelsResponse) o);
                return Unit.INSTANCE;
            }

            SaveResultHandler() {
                // Arity 1 matches the single argument of Function1.
                super(1);
            }
        }
        SaveResultHandler responseHandler = new SaveResultHandler();
        // Wrapping in CallbackObserver lets the Kotlin function act as a LiveData Observer.
        data.observe(this, new CallbackObserver(responseHandler));

    }

    public final File createImageFile() {
        // The pattern gives eight date digits, an underscore and six time digits, so two calls
        // within the same second produce the same file name.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        Intrinsics.checkNotNullExpressionValue(timeStamp, "SimpleDateFormat(\"yyyyMMdd_HHmmss\").format(Date())");

        // This directory feeds only the log line below. The file itself is placed in the cache
        // directory.
        File externalFilesDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);

        AppLogger.INSTANCE.logError(new StringBuilder().append("filesSize()-----------------------------")
                .append(externalFilesDir != null ? externalFilesDir.listFiles() : null).toString());

        // Only the File object is made here. Nothing is written until saveCroppedImage.
        return new File(getCacheDir(), timeStamp + ".jpg");

    }

    private static final void handlePickedImage(VaultImageUploadActivity activity, ActivityResult result) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        ActivityResult it1 = result;

        Intent intent = it1.getData();
        // With no result data the uri is null, and it is still handed to the crop view.
        Uri uri = intent != null ? intent.getData() : null;
        activity.getBinding().cropImageView.setImageUriAsync(uri);

        // A fresh timestamped file is prepared on every pick, so each save targets a new name.
        activity.photoFile = activity.createImageFile();
        File file = activity.photoFile;
        if (file != null) {
            String absolutePath = file.getAbsolutePath();
            if (absolutePath != null) {
                Log.d("FilePath==========", absolutePath);
            }
        }
    }

    private final void launchImagePicker() {
        // The system picker is limited to image types, and its result arrives in
        // handlePickedImage.
        Intent intent = new Intent("android.intent.action.GET_CONTENT");
        intent.setType("image/*");
        imagePicker.launch(intent);
    }

    private static final void onCropComplete(VaultImageUploadActivity activity, CropImageView view, CropImageView.CropResult result) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Shows the bitmap from the crop view's asynchronous crop result in the preview view.
        activity.getBinding().croppedImageView.setImageBitmap(result.getBitmap());

    }

    private final void saveCroppedImage() {
        try {
            // A failure here is printed and the preview and upload steps after the try block
            // are skipped.
            FileOutputStream stream = new FileOutputStream(photoFile);
            // PNG is lossless, so Bitmap.compress ignores the quality value of 100.
            getBinding().cropImageView.getCroppedImage().compress(Bitmap.CompressFormat.PNG, 100, stream);
            stream.flush();
            stream.close();
        } catch (Exception e2) {
            e2.printStackTrace();
            return;
        }

        // Runs only after the file was written and closed, so the preview and the upload both read
        // the finished PNG.
        getBinding().croppedImageView.setImageURI(Uri.fromFile(photoFile));
        // uploadImage is inherited and receives the file just written.
        uploadImage(photoFile);
    }

    public final VaultImageUploadBinding getBinding() {
        VaultImageUploadBinding binding = this.binding;
        if (binding != null) {
            return binding;
        }
        // Throws if read before onCreate sets the binding.
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        return null;
    }

    public final void setBinding(VaultImageUploadBinding binding) {
        Intrinsics.checkNotNullParameter(binding, "<set-?>");
        this.binding = binding;
    }

    public VaultImageUploadActivity() {
        super();
        // Registered in the constructor because the Activity Result API requires registration
        // before the activity is started. Picker results go to handlePickedImage.
        ActivityResultLauncher launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> handlePickedImage(this, (ActivityResult) result));
        Intrinsics.checkNotNullExpressionValue(launcher, "registerForActivityResul\u2026======\", it1) }\n        }");
        imagePicker = launcher;

    }

    @Override
    public void onClick(View view) {

        Integer integer;

        if (view != null) {
            integer = view.getId();
        } else {
            integer = null;
        }

        // Only the btn_show_cropped id triggers a save. Any other view, or a null view, does
        // nothing.
        if ( integer != null && integer.intValue() == com.evuegpstracking.gps.R.id.btn_show_cropped) {
            saveCroppedImage();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // super.onCreate runs first and dispatches the context-available listener that injects
        // this activity, before any view or view-model use below.
        super.onCreate(bundle);
        VaultImageUploadBinding binding = VaultImageUploadBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(layoutInflater)");
        setBinding(binding);
        setContentView(getBinding().getRoot());
        getBinding().btnShowCropped.setOnClickListener(this);
        // The picker opens straight away on every onCreate, including when the activity is
        // recreated.
        launchImagePicker();
        VaultImageUploadActivity activity = this;
        getBinding().cropImageView.setOnCropImageCompleteListener((view, result) -> onCropComplete(activity, view, result));
        // Observation starts here, so a single observer serves the whole life of the activity.
        observeSaveResult();

    }
}
