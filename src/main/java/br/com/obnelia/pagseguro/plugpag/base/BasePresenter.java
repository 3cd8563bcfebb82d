/*
 * Generic presenter contract: attachView takes a view of type T, and detachView takes no argument.
 */
package br.com.obnelia.pagseguro.plugpag.base;

public interface BasePresenter<T> {
    void attachView(T view);
    void detachView();
}
