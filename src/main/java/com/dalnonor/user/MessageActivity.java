/*
 * Shows a single message, taking an optional title and the body text from the intent extras
 * "title" and "content".
 */
package com.dalnonor.user;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalvarel.lutil2.TextUtil;
import com.dalnonor.user.fragment.AppBarFragment;

public class MessageActivity extends AppCompatActivity {

  @BindView(R.id.tvContent) TextView tvContent;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_message);

    ButterKnife.bind(this);

    AppBarFragment appbar = (AppBarFragment) getSupportFragmentManager()
        .findFragmentById(R.id.appbar);

    // An empty or missing title leaves the app bar's default title in place.
    if (!TextUtil.isEmpty(getIntent().getStringExtra("title"))) {
      appbar.setTitle(getIntent().getStringExtra("title"));
    }

    // A missing "content" extra gives null, which TextView shows as empty text.
    tvContent.setText(getIntent().getStringExtra("content"));
  }
}
