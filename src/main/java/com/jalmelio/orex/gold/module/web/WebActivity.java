/*
 * Shows the full-screen landing page for own ads, built from the url, type and aid extras that
 * GoldAdPresenter puts in its intent. It passes its lifecycle on to the WebPage: the page is
 * paused before the activity and released on destroy. The back key closes the activity only when
 * page.canGoBack returns false.
 */
package com.jalmelio.orex.gold.module.web;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

public class WebActivity extends Activity {

    WebPage page;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        page = new WebPage(this, intent.getStringExtra("url"), intent.getStringExtra("type"), intent.getStringExtra("aid"), null);
        setContentView(page.getView());

        page.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        page.onResume();
    }

    @Override
    protected void onPause() {
        page.onPause();
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        if (!page.canGoBack()) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        page.release();
        super.onDestroy();
    }
}
