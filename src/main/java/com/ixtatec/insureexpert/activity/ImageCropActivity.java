/*
 * Crop screen for one image file whose path comes in the "extraPath" extra. onCreate first decodes
 * the image, downsampled and rotated by its EXIF angle, into a CropImageView. It then wires the
 * buttons, and that wiring relies on the view fields set during decoding. Pressing done writes the
 * cropped bitmap as a JPEG into a new temp file and returns that file's path as "outputPath" under
 * request code 69. Back navigation finishes without setting a result.
 */
package com.ixtatec.insureexpert.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.opengl.GLES10;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.tools.TempFileUtils;
import com.isseiaoki.simplecropview.CropImageView;
import com.yongchun.library.utils.CropUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ImageCropActivity extends AppCompatActivity {

    private CropImageView cropView;
    private Toolbar toolbar;
    private TextView doneText;
    private Uri sourceUri;
    private Uri outputUri;

    /**
     * Created when the activity is constructed, so it posts to the main thread's looper.
     */
    private final Handler mainHandler = new Handler();

    public static void start(Activity activity, String path) {
        Intent starter = new Intent(activity, ImageCropActivity.class);
        starter.putExtra("extraPath", path);
        // 69 is the request code ITILExpertActivity matches to read the cropped path.
        activity.startActivityForResult(starter, 69);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_crop);
        String originPath = getIntent().getStringExtra("extraPath");
        sourceUri = Uri.fromFile(new File(originPath));
        loadBitmap();
        setListeners();
    }

    public void loadBitmap() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.mipmap.ic_back);
        doneText = (TextView) findViewById(R.id.done_text);
        cropView = (CropImageView) findViewById(R.id.cropImageView);
        cropView.setHandleSizeInDp(10);
        String path = CropUtil.getFromMediaUri(this, getContentResolver(), sourceUri);
        // The EXIF angle is read from the resolved file path and applied to the decoded bitmap
        // further down.
        int degree = CropUtil.getExifRotation(path);
        InputStream is = null;
        try {
            // The file is opened twice: once to read bounds for the sample size, then again to
            // decode the sampled bitmap.
            int sampleSize = calculateSampleSize(sourceUri);
            is = getContentResolver().openInputStream(sourceUri);
            BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
            decodeOptions.inSampleSize = sampleSize;
            Bitmap sampledBm = BitmapFactory.decodeStream(is, null, decodeOptions);
            // An undecodable file closes the screen with no result set.
            if (sampledBm == null) {
                finish();
                return;
            }
            // Keeps the angle under a full turn, for example 450 becomes 90.
            degree %= 360;
            Matrix matrix = createRotateMatrix(sampledBm, degree);
            Bitmap rotatedBm = Bitmap.createBitmap(sampledBm, 0, 0, sampledBm.getWidth(), sampledBm.getHeight(), matrix, true);
            cropView.setImageBitmap(rotatedBm);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } finally {
            CropUtil.closeSilently(is);
        }
    }

    public void setListeners() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        doneText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each press of done creates a fresh temp file, so pressing it again writes a new
                // file.
                outputUri = Uri.fromFile(TempFileUtils.createTempFile(ImageCropActivity.this));
                saveCroppedBitmap(cropView.getCroppedBitmap());
            }
        });
    }

    /**
     * Rotates about the bitmap centre by moving the centre to the origin, rotating, and moving it
     * back. For a 200x100 bitmap the pivot is (100, 50). Widths are halved with integer division,
     * so 101 gives 50. An angle of 0 or a null bitmap yields the identity matrix.
     */
    public Matrix createRotateMatrix(Bitmap srcBm, int degree) {
        Matrix result = new Matrix();
        if (srcBm != null && degree != 0) {
            result.preTranslate((float) (-(srcBm.getWidth() / 2)), (float) (-(srcBm.getHeight() / 2)));
            result.postRotate((float) degree);
            result.postTranslate((float) (srcBm.getWidth() / 2), (float) (srcBm.getHeight() / 2));
        }

        return result;
    }

    /**
     * Decodes bounds only, then doubles the factor until both sides fit. For example, 5000x3000
     * with a 2048 limit goes 1 (5000), 2 (2500), 4 (1250), giving 4. If the bounds cannot be read,
     * the sizes stay negative and the result is 1.
     */
    private int calculateSampleSize(Uri uri) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        InputStream is = null;

        try {
            is = getContentResolver().openInputStream(uri);
            BitmapFactory.decodeStream(is, null, options);
        } finally {
            CropUtil.closeSilently(is);
        }

        int maximumBitmapSize = getMaxBitmapSize();
        int sampleSize = 1;
        while ((options.outHeight / sampleSize) > maximumBitmapSize || (options.outWidth / sampleSize) > maximumBitmapSize) {
            sampleSize = sampleSize << 1;
        }
        return sampleSize;
    }

    private int getMaxBitmapSize() {
        int maxTextureSize = getMaxTextureSize();
        // A zero texture size falls back to 2048. Otherwise the value is capped at 4096, so 8192
        // gives 4096 and 2048 stays 2048.
        return maxTextureSize == 0 ? 2048 : Math.min(maxTextureSize, 4096);
    }

    private int getMaxTextureSize() {
        final int[] maxTextureSize = new int[1];
        GLES10.glGetIntegerv(GLES10.GL_MAX_TEXTURE_SIZE, maxTextureSize, 0);
        return maxTextureSize[0];
    }

    /**
     * If an IOException occurs, no result is set, so the caller receives RESULT_CANCELED and keeps
     * its previous photo.
     */
    private void saveCroppedBitmap(final Bitmap bitmap) {
        if (outputUri != null) {
            OutputStream outputStream = null;
            try {
                outputStream = getContentResolver().openOutputStream(outputUri);
                if (outputStream != null) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream);
                }
                // The result is set only when an output URI exists and opening it succeeded; finish() runs either way.
                setResult(Activity.RESULT_OK, new Intent().putExtra("outputPath", outputUri.getPath()));
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                CropUtil.closeSilently(outputStream);
            }
        }
        // Recycling is posted, not done inline, so it runs after the click handler returns. That
        // handler created this bitmap and no longer needs it.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                bitmap.recycle();
            }
        });
        // Finishes whether or not the write worked, returning whatever result was set above.
        finish();
    }
}
