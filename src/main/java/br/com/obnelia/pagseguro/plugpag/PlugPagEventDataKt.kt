/*
 * Adds predicates that test an event's eventCode against the five voice codes. The JvmName
 * annotation fixes the Java-facing class, so Java calls them as static PlugPagEventDataKt methods
 * taking the event.
 */
@file:JvmName("PlugPagEventDataKt")

package br.com.obnelia.pagseguro.plugpag

fun PlugPagEventData.isVoiceSaleNotApproved() = eventCode == PlugPagEventData.EVENT_CODE_VOICE_SALE_NOT_APPROVED
fun PlugPagEventData.isVoiceWait() = eventCode == PlugPagEventData.EVENT_CODE_VOICE_WAIT
fun PlugPagEventData.isVoiceCancel() = eventCode == PlugPagEventData.EVENT_CODE_VOICE_CANCEL
fun PlugPagEventData.isVoiceError() = eventCode == PlugPagEventData.EVENT_CODE_VOICE_ERROR
fun PlugPagEventData.isVoiceSaleApproved() = eventCode == PlugPagEventData.EVENT_CODE_VOICE_SALE_APPROVED
