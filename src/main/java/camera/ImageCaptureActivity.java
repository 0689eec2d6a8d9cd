/*
 * Lets a subclass activity obtain a photo from the camera, crop it to 3:4 and receive it as a
 * Bitmap plus File. A call to requestCameraPermission either launches the permission request or,
 * if the camera permission is already granted, goes straight to startCropping; a granted result
 * also leads to startCropping, which launches the cropper, and the cropper's result is decoded and
 * passed to the completion handler. Both launchers are registered in the constructor, and the
 * handler must be set through setCompletionHandler before a successful crop arrives, or
 * getCompletionHandler throws.
 */
package camera;

import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.MenuItem;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.canhub.cropper.CropImage;
import com.canhub.cropper.CropImageContract;
import com.canhub.cropper.CropImageContractOptions;
import com.canhub.cropper.CropImageOptions;
import com.canhub.cropper.CropImageView;

import app.profile.confirm.UiExtensionsKt;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

// ==================== BASE ACTIVITY (PHOTO CROP) ====================
public abstract class ImageCaptureActivity extends AppCompatActivity {
    public interface CompletionListener {
        public void onImageReady(Bitmap bitmap, File filePath);
    }

    /**
     * Kotlin lateinit-style property: read through getCompletionHandler, which throws while it is
     * still null.
     */
    public CompletionListener completionHandler;
    /**
     * Decides whether the cropper offers the gallery as a source besides the camera.
     */
    private boolean cropRequested;
    /**
     * When true the cropper skips the edit screen and returns the image as picked.
     */
    private boolean saveRequested;
    private final ActivityResultLauncher permissionLauncher;
    private final ActivityResultLauncher cropLauncher;

    public ImageCaptureActivity() {
        // Registration happens during construction because activity result launchers must be
        // registered before the activity reaches the started state.
        ActivityResultLauncher registerForActivityResult = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new ActivityResultCallback() {
            @Override
            public void onActivityResult(Object obj) {
                onResult((Boolean) obj);
            }

            public final void onResult(Boolean isGranted) {
                Intrinsics.checkNotNullExpressionValue(isGranted, "granted");
                // A denial only shows a dialog; nothing in this callback retries the request.
                if (isGranted) {
                    ImageCaptureActivity.this.startCropping();
                } else {
                    UiExtensionsKt.showMessageDialog(ImageCaptureActivity.this, "Tolong izinkan aplikasi untuk memakai Kamera.", true, null);
                }
            }
        });
        Intrinsics.checkNotNullExpressionValue(registerForActivityResult, "registerForActivityResul\u2026Kamera.\")\n        }\n    }");
        this.permissionLauncher = registerForActivityResult;
        ActivityResultLauncher registerForActivityResult2 = registerForActivityResult(new CropImageContract(), new ActivityResultCallback() {
            @Override
            public void onActivityResult(Object obj) {
                onResult((CropImageView.CropResult) obj);
            }

            public final void onResult(CropImageView.CropResult result) {
                try {
                    if (result.isSuccessful()) {
                        Uri uri = result.getUriContent();
                        Intrinsics.checkNotNull(uri);
                        // Below API 28 the older MediaStore getBitmap is used because ImageDecoder
                        // exists only from API 28; both read the cropped image's content URI.
                        Bitmap bitmap = Build.VERSION.SDK_INT < 28 ? MediaStore.Images.Media.getBitmap(ImageCaptureActivity.this.getContentResolver(), uri) : ImageDecoder.decodeBitmap(ImageDecoder.createSource(ImageCaptureActivity.this.getContentResolver(), uri));
                        // Both the URI and the file path are asserted non-null; a null throws and
                        // the handler is not called.
                        String filePath = result.getUriFilePath(ImageCaptureActivity.this, true);
                        Intrinsics.checkNotNull(filePath);
                        File file = new File(filePath);
                        ImageCaptureActivity.CompletionListener completionHandler = ImageCaptureActivity.this.getCompletionHandler();
                        Intrinsics.checkNotNull(bitmap);
                        completionHandler.onImageReady(bitmap, file);
                    } else if (!(result instanceof CropImage.CancelledResult)) {
                        ImageCaptureActivity imageCaptureActivity = ImageCaptureActivity.this;
                        Throwable error = result.getError();
                        String message = "Ada kesalahan saat menambah foto, silahkan coba lagi.";
                        if (error != null) {
                            String it = error.getMessage();
                            if (it != null) {
                                message = it;
                            }
                        }
                        UiExtensionsKt.showMessageDialog(imageCaptureActivity, message, true, null);
                    }
                } catch (Throwable thrown) {
                    // rethrow never returns normally; the throw keyword here only tells the
                    // compiler this path ends.
                    throw rethrow(thrown);
                }
            }

            // Rethrows checked exceptions from the image decoders unchanged.
            @SuppressWarnings("unchecked")
            private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        });
        Intrinsics.checkNotNullExpressionValue(registerForActivityResult2, "registerForActivityResul\u2026        }\n        }\n    }");
        this.cropLauncher = registerForActivityResult2;
    }

    private void startCropping() {
        ActivityResultLauncher launcher = this.cropLauncher;
        boolean cropRequested = this.cropRequested;
        // WEBP_LOSSY exists only from API 30, so older devices fall back to the plain WEBP format.
        Bitmap.CompressFormat compressFormat = Build.VERSION.SDK_INT >= 30 ? Bitmap.CompressFormat.WEBP_LOSSY : Bitmap.CompressFormat.WEBP;
        boolean saveRequested = this.saveRequested;
        CropImageOptions options = new CropImageOptions();
        options.imageSourceIncludeGallery = cropRequested;
        options.imageSourceIncludeCamera = true;
        // Zero padding makes the initial crop window fill the image.
        options.initialCropWindowPaddingRatio = 0.0f;
        options.aspectRatioX = 3;
        options.aspectRatioY = 4;
        options.activityTitle = "Edit Foto";
        options.outputCompressFormat = compressFormat;
        options.outputCompressQuality = 70;
        options.outputRequestWidth = 1000;
        options.outputRequestHeight = 2000;
        options.cropMenuCropButtonTitle = "SELESAI";
        options.skipEditing = saveRequested;
        // Passing null as the URI leaves the source choice to the cropper, camera and optionally
        // gallery per the flags above.
        launcher.launch(new CropImageContractOptions(null, options));
    }

    public final CompletionListener getCompletionHandler() {
        CompletionListener completionListener = this.completionHandler;
        if (completionListener != null) {
            return completionListener;
        }
        // This throws, so the null return after it is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("completionHandler");
        return null;
    }

    public final void setCompletionHandler(CompletionListener completionListener) {
        Intrinsics.checkNotNullParameter(completionListener, "<set-?>");
        this.completionHandler = completionListener;
    }

    public final void setSaveRequested(boolean saveRequested) {
        this.saveRequested = saveRequested;
    }

    public final void requestCameraPermission() {
        // A result other than 0, the granted value, means the permission must be requested first.
        if (ContextCompat.checkSelfPermission(this, "android.permission.CAMERA") != 0) {
            this.permissionLauncher.launch("android.permission.CAMERA");
        } else {
            startCropping();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // The toolbar's up button acts as back, and the item is still forwarded to the superclass.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
