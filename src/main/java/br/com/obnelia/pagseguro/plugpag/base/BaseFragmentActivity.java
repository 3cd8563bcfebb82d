package br.com.obnelia.pagseguro.plugpag.base;

/**
 * Tela do PlugPag que hospeda fragments num container do seu layout.
 */
public abstract class BaseFragmentActivity extends BaseActivity {

    /** Id do container dos fragments no layout. */
    protected abstract int getContainerLayoutResource();
}
