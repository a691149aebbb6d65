/*
 * A dialog-styled screen that shows one image from the "image" extra, with the "title" extra in a
 * custom toolbar title view. The "canZoom" extra picks which of two views is used: the image goes
 * into a zoomable TouchImageView or into a plain ImageView, and the other view is hidden. The
 * toolbar's up arrow and the back button both close the screen, but only back sets RESULT_OK.
 */
package com.lanraren.apps.ui.activity_zoom_image;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanraren.apps.R;
import com.lanraren.apps.ViewIds;
import com.lanraren.apps.base.DialogActivity;
import com.lanraren.apps.di2.AppUtils;
import com.lanraren.apps.util.TouchImageView;
import com.lanraren.apps.util.UtilExtensionsKt;

public final class ZoomImageActivity extends DialogActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_image_zoom);

        // Injection runs after setContentView, so the layout already exists when initViews looks
        // up its views.
        getActivityComponent().inject(this);
        initViews();
    }

    private void initViews() {
        // The toolbar has to become the support action bar first, or the getSupportActionBar calls
        // below have no bar to configure.
        setSupportActionBar(findViewById(ViewIds.toolbar));
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((TextView) findViewById(ViewIds.toolbarTitle)).setText(getIntent().getStringExtra("title"));

        // Defaults to true, so an intent without the extra gets the zoomable view.
        boolean canZoom = getIntent().getBooleanExtra("canZoom", true);

        if (canZoom) {
            UtilExtensionsKt.loadImage((TouchImageView) findViewById(ViewIds.zoomImageView), getIntent().getStringExtra("image"));
            UtilExtensionsKt.show((TouchImageView) findViewById(ViewIds.zoomImageView));
            UtilExtensionsKt.hide((ImageView) findViewById(ViewIds.imageView));
        } else {
            UtilExtensionsKt.loadImage((ImageView) findViewById(ViewIds.imageView), getIntent().getStringExtra("image"));
            UtilExtensionsKt.show((ImageView) findViewById(ViewIds.imageView));
            UtilExtensionsKt.hide((TouchImageView) findViewById(ViewIds.zoomImageView));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow hides the keyboard and finishes without setting a result.
        if (item.getItemId() == android.R.id.home) {
            AppUtils.hideKeyboard(this);
            finish();
        }
        // Returns true for every item, so no menu selection reaches the superclass.
        return true;
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        trackScreen("Zoom (ZoomImageActivity)");
    }
}
