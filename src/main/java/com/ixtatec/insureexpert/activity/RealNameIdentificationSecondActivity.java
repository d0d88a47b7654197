/*
 * Lets the user pick two card photos, one per ImageView, and shows each one after compression.
 * Clicking either image records its slot and opens ImageSelectorActivity. The result under request
 * code 66 is compressed and stored as that slot's path.
 */
package com.ixtatec.insureexpert.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.activity.base.BaseActivity;
import com.ixtatec.insureexpert.tools.ImageLoader;

import java.util.ArrayList;

import unnamed.ImageCompressor;

public class RealNameIdentificationSecondActivity extends BaseActivity {

    private ImageView userCardImage;
    private ImageView businessCardImage;

    /**
     * Slot of the pending selection, firstImageIndex or secondImageIndex; set in openImagePicker
     * and read in onActivityResult, because the result carries no slot.
     */
    private int imageIndex;
    private String userCardPicPath;
    private String businessCardPicPath;

    private ImageCompressor imageCompressor;


    private final int firstImageIndex = 0;
    private final int secondImageIndex = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_real_name_indentification_second);
        setTitleText("实名认证");

        imageCompressor = new ImageCompressor();

        initView();
        initData();
    }


    @Override
    protected void initView() {
        userCardImage = (ImageView) findView(R.id.img_a);
        businessCardImage = (ImageView) findView(R.id.img_b);
        userCardImage.setOnClickListener(this);
        businessCardImage.setOnClickListener(this);
        findView(R.id.finish).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.img_a:
                openImagePicker(firstImageIndex);
                break;
            case R.id.img_b:
                openImagePicker(secondImageIndex);
                break;
        }
    }

    private void openImagePicker(int index) {
        imageIndex = index;
        ImageSelectorActivity.start(this, 1, 1, true, false, false);
    }

    @Override
    protected void initData() {

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled selections change nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 66:
                    ArrayList<String> images = (ArrayList<String>) data.getSerializableExtra("outputList");
                    // Only the first returned path is used; a null or empty list leaves both slots
                    // as they were.
                    if (images != null && images.size() >= 1) {

                        String path = images.get(0);
                        // Uses the single-argument compress. The returned path, not the original,
                        // is what is stored and displayed.
                        String outPath = imageCompressor.compress(path);

                        // The slot chosen at click time decides which image and path are replaced;
                        // the other slot keeps its earlier photo.
                        switch (imageIndex) {
                            case firstImageIndex:
                                userCardPicPath = outPath;
                                ImageLoader.display(userCardImage, userCardPicPath);
                                break;
                            case secondImageIndex:
                                businessCardPicPath = outPath;
                                ImageLoader.display(businessCardImage, businessCardPicPath);
                                break;
                        }
                    }
                    break;
            }

        }
    }
}
