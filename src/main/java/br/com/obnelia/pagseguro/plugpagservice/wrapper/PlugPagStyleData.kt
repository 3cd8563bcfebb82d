package br.com.obnelia.pagseguro.plugpagservice.wrapper

/** Cores das telas do PlugPagService: as mesmas de lib/commonui. */
typealias PlugPagStyleData = br.com.obnelia.pagseguro.lib.commonui.common.model.PlugPagStyleData
