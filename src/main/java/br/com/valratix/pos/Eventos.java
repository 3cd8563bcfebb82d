package br.com.valratix.pos;

/** Mensagens de andamento de uma operação; chegam de outras threads. */
interface Eventos {
    void mensagem(String texto);
}
