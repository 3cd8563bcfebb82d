package br.com.obnelia.pagseguro.plugpag.base;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import br.com.obnelia.pagseguro.lib.commonui.base.PagBankActivity;

/**
 * Base das telas do PlugPag: monta o layout (e a toolbar, se houver), inicializa os componentes e
 * põe o título.
 */
public abstract class BaseActivity extends PagBankActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResource());
        if (getToolBarResource() != 0) {
            Toolbar toolbar = findViewById(getToolBarResource());
            setSupportActionBar(toolbar);
        }
        initComponents();
        setTitle(getBaseTitle());
    }

    /** Título da tela (recurso de string). */
    protected abstract int getBaseTitle();

    /** Layout da tela. */
    protected abstract int getLayoutResource();

    /** Id da toolbar no layout, ou 0 se não houver. */
    protected abstract int getToolBarResource();

    /** Liga as views do layout. */
    protected abstract void initComponents();
}
