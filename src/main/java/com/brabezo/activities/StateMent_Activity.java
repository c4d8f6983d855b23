/*
 * Shows a web page: the action bar takes the "title" extra and a WebView loads the "url" extra.
 * Register (from the login screen), rate card, extend validity, report and the member statement
 * all open here; it needs no session of its own, since any token is already part of the url.
 */
package com.brabezo.activities;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.brabezo.R;
import com.brabezo.utils.AppUtils;
import com.brabezo.utils.ViewAnimUtils;

public class StateMent_Activity extends AppCompatActivity {

    private WebView webView;
    private String url = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.statement_activity);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        webView = (WebView) findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        // Links followed inside the page stay in this WebView instead of opening a browser.
        webView.setWebViewClient(new WebViewClient());

        if (getIntent() != null) {
            if (getIntent().getStringExtra("title") != null) {
                getSupportActionBar().setTitle(getIntent().getStringExtra("title"));
            }
            if (getIntent().getStringExtra("url") != null) {
                url = getIntent().getStringExtra("url");
            }
        }
        loadPage();
    }

    private void loadPage() {
        if (AppUtils.isNetworkAvailable(this)) {
            webView.loadUrl(url);
        } else {
            Snackbar.make(webView, "No, Internet Connection, Please try again.", Snackbar.LENGTH_INDEFINITE)
                    .setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            loadPage();
                        }
                    }).show();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        ViewAnimUtils.activityExitTransitions(this);
        finish();
    }
}
