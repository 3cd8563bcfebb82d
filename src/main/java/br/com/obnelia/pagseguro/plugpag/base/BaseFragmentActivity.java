package br.com.obnelia.pagseguro.plugpag.base;

/**
 * Base of the SDK's screens that host fragments in a container of their layout.
 */
public abstract class BaseFragmentActivity extends BaseActivity {

    protected abstract int getContainerLayoutResource();
}
