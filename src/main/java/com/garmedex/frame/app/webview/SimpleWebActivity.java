/*
 * Reached by its ARouter path. It sets the title from the "title" extra and loads the URL from the
 * "webView" extra into the page's WebView.
 */
package com.garmedex.frame.app.webview;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garmedex.frame.app.R;

/** Shows one web page (extra "webView") under a title (extra "title"). */
@Route(path = "/frame/SimpleWebActivity")
public class SimpleWebActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frame_activity_simple_web);
        ((TextView) findViewById(R.id.simple_web_title)).setText(getIntent().getStringExtra("title"));
        WebView webView = findViewById(R.id.simple_web_view);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing the
        // links to an outside browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("webView"));
    }
}
