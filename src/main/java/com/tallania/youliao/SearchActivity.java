/*
 * Shows a search bar in a window pinned to the top at full width. A non-empty keyword is handed to
 * SearchCompleteActivity and this screen closes. A text watcher and an editor action listener,
 * both separate classes built with this activity, are attached to the input field once the views
 * are found.
 */
package com.tallania.youliao;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

public class SearchActivity extends AppCompatActivity implements View.OnClickListener
{
    EditText searchInput;
    ImageButton clearButton;
    private ImageButton backButton;
    private ImageButton searchButton;

    /**
     * Needs searchInput, so it runs only after the findViewById calls in onCreate.
     */
    private void bindTextWatcher() {
        searchInput.addTextChangedListener(new SearchTextWatcher(this));
    }

    @Override
    public void onClick(View v) {
        InputMethodManager imm;
        String text;
        switch (v.getId()) {
            case R.id.searchBack:
                finish();
                break;
            case R.id.clearText:
                searchInput.setText("");
                break;
            // Hides the keyboard before any check, so it also closes when the empty-input toast is
            // shown.
            case R.id.search:
                // 隐藏软键盘
                imm = (InputMethodManager) searchInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getWindow().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                text = searchInput.getText().toString();
                // Empty input shows a toast and keeps the screen open; whitespace-only text is
                // passed on unchanged.
                if (text.isEmpty()) {
                    Toast.makeText(getApplicationContext(), "搜索内容不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                MobclickAgent.onEvent(this, "searchbtnclick");
                // Finishing after the start means Back from the results screen skips this bar.
                Intent intent = new Intent(getApplicationContext(), SearchCompleteActivity.class);
                intent.putExtra("keyword", text);
                startActivity(intent);
                overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
                finish();
                break;

        }
    }


    private void bindEditorListener() {
        searchInput.setOnEditorActionListener(new SearchEditorActionListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_title_bar);
        PushAgent.getInstance(getApplicationContext()).onAppStart();
        // Sets the window to full width, fully opaque and anchored to the top edge.
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT; //设置宽度
        lp.alpha = 1.0f; // 设置透明度
        lp.gravity = Gravity.TOP;
        this.getWindow().setAttributes(lp);
        backButton = (ImageButton) this.findViewById(R.id.searchBack);
        clearButton = (ImageButton) this.findViewById(R.id.clearText);
        searchButton = (ImageButton) this.findViewById(R.id.search);
        searchInput = (EditText)this.findViewById(R.id.searchInput);
        backButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        // Both listeners are bound last because they attach to searchInput.
        bindTextWatcher();
        bindEditorListener();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd("SearchActivity");
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart("SearchActivity");
    }
}
