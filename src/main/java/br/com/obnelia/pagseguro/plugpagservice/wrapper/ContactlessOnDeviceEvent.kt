/*
 * Builds an event object that passes the fixed code 24 and two default messages, one Portuguese
 * and one English, to PlugPagEventData.
 */
package br.com.obnelia.pagseguro.plugpagservice.wrapper

/**
 * Callers may override either message; each omitted argument keeps its default text.
 */
class ContactlessOnDeviceEvent constructor(
    customMessage: String = "VISUALIZE SEU DISPOSITIVO",
    foreignMessage: String = "SEE YOUR DEVICE"
) : PlugPagEventData(24, customMessage, foreignMessage)
