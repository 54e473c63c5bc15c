package com.dalnonor.user;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalvarel.lutil2.TextUtil;
import com.dalnonor.user.fragment.AppBarFragment;

/**
 * 网页界面：显示 "url" 指向的网页，标题栏显示 "title"。
 */
public class WebActivity extends AppCompatActivity {

    @BindView(R.id.webView)
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        ButterKnife.bind(this);

        AppBarFragment appbar = (AppBarFragment) getSupportFragmentManager()
                .findFragmentById(R.id.appbar);
        // 没有标题时沿用标题栏的默认标题
        if (!TextUtil.isEmpty(getIntent().getStringExtra("title"))) {
            appbar.setTitle(getIntent().getStringExtra("title"));
        }

        webView.getSettings().setJavaScriptEnabled(true);
        // 页面内的跳转留在本界面打开
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
