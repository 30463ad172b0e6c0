package com.talvator.smart.view.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.talvator.smart.R;
import com.talvator.smart.base.BaseActivity;

/**
 * A message shown as a dialog over any screen (the manifest gives it a dialog theme). It shows the
 * "content" extra; the button closes it.
 */
public class GlobalDialogActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_global_dialog);
        TextView tvContent = findViewById(R.id.tv_content);
        tvContent.setText(getIntent().getStringExtra("content"));
        findViewById(R.id.btn_ok).setOnClickListener(v -> finish());
    }
}
