/*
 * Marker interface shared by request types; it declares no members.
 */
package br.com.obnelia.pagseguro.lib.tlv.delivery.request

interface Request
