package br.com.obnelia.pagseguro.plugpagservice.wrapper.command

/**
 * Marca um comando que o PlugPagService não atende mais: chamá-lo lança exceção de descontinuado.
 */
@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class ThrowsDeprecationException
