/*
 * Builds the customer receipt text, one field per line, from the config, the transaction type, the
 * amount in cents and the result.
 */
package br.com.valratix.pos;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Texto do comprovante do cliente. */
final class Comprovante {

    private Comprovante() {}

    /**
     * Splits cents with integer division and remainder: 12345 gives R$ 123,45 and 5 gives R$ 0,05.
     */
    static String valor(int centavos) {
        return String.format(new Locale("pt", "BR"), "R$ %d,%02d", centavos / 100, centavos % 100);
    }

    static String texto(ConfigPinpad cfg, String tipo, int centavos, Resultado r, boolean simulado) {
        StringBuilder sb = new StringBuilder();
        sb.append("VALRATIX POS\n");
        sb.append("VIA DO CLIENTE\n");
        if (simulado) sb.append("*** SIMULADO - SEM VALOR ***\n");
        // Prints the time the receipt is built, not the time of the transaction.
        sb.append(new SimpleDateFormat("dd/MM/yyyy HH:mm", new Locale("pt", "BR")).format(new Date())).append('\n');
        sb.append(tipo.toUpperCase(Locale.ROOT)).append("  ").append(valor(centavos)).append('\n');
        // Each optional line is left out when its value is null. tipo must not be null, since
        // toUpperCase is called on it.
        if (r.bandeira != null) sb.append("BANDEIRA: ").append(r.bandeira).append('\n');
        if (r.nsu != null) sb.append("NSU: ").append(r.nsu).append('\n');
        if (r.autorizacao != null) sb.append("AUTORIZACAO: ").append(r.autorizacao).append('\n');
        if (r.codigoTransacao != null) sb.append("TRANSACAO: ").append(r.codigoTransacao).append('\n');
        if (cfg.pinpad() != null) sb.append("MAQUININHA: ").append(cfg.pinpad()).append('\n');
        return sb.toString();
    }
}
