package br.com.obnelia.pagseguro.plugpag.base;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import br.com.obnelia.pagseguro.lib.commonui.base.PagBankActivity;

/**
 * Base of the SDK's screens: sets the layout, the optional toolbar and the title, and lets the
 * screen set up its views.
 */
public abstract class BaseActivity extends PagBankActivity {

    protected abstract int getBaseTitle();

    protected abstract int getLayoutResource();

    protected abstract int getToolBarResource();

    protected abstract void initComponents();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResource());
        if (getToolBarResource() != 0) {
            Toolbar toolbar = findViewById(getToolBarResource());
            setSupportActionBar(toolbar);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }
        }
        initComponents();
        if (getBaseTitle() != 0) {
            setTitle(getBaseTitle());
        }
    }
}
