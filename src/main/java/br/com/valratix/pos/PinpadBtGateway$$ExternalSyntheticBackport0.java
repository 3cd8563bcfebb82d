/*
 * Declares an empty final class with no fields or methods.
 */
package br.com.valratix.pos;

public final class PinpadBtGateway$$ExternalSyntheticBackport0 {
}
