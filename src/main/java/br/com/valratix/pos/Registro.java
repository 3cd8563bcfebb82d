package br.com.valratix.pos;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Date;
import java.util.Deque;
import java.util.List;
import java.util.Locale;

/**
 * Registro diagnóstico pequeno. Guarda as últimas linhas num SharedPreferences e mantém
 * à parte, em memória, as linhas ainda não enviadas (pendentes).
 */
final class Registro {

    private static final int MAX = 300;
    private static final Deque<String> linhas = new ArrayDeque<>();
    private static final Deque<String> pendentes = new ArrayDeque<>();
    private static SharedPreferences prefs;
    private static final SimpleDateFormat HORA =
            new SimpleDateFormat("dd/MM HH:mm:ss", new Locale("pt", "BR"));

    static synchronized void iniciar(Context ctx) {
        if (prefs != null) return;
        prefs = ctx.getApplicationContext()
                .getSharedPreferences("valratix_pos_registro", Context.MODE_PRIVATE);
        String salvo = prefs.getString("linhas", "");
        if (!salvo.isEmpty()) {
            for (String l : salvo.split("\n")) linhas.addLast(l);
        }
    }

    static synchronized void anotar(String texto) {
        String l = HORA.format(new Date()) + "  " + String.valueOf(texto).replace('\n', ' ');
        linhas.addLast(l);
        while (linhas.size() > MAX) linhas.removeFirst();
        pendentes.addLast(l);
        while (pendentes.size() > 200) pendentes.removeFirst();
        if (prefs != null) {
            prefs.edit().putString("linhas", String.join("\n", linhas)).apply();
        }
    }

    /** Tudo que o registro guarda, uma linha por entrada. */
    static synchronized String tudo() {
        if (linhas.isEmpty()) return "(registro vazio)";
        StringBuilder sb = new StringBuilder();
        for (String l : linhas) sb.append(l).append('\n');
        return sb.toString();
    }

    /** Tira até {@code n} linhas ainda não enviadas. */
    static synchronized List<String> retirar(int n) {
        List<String> out = new ArrayList<>();
        while (!pendentes.isEmpty() && out.size() < n) out.add(pendentes.removeFirst());
        return out;
    }

    /** Devolve linhas à frente da fila, mantendo a ordem cronológica. */
    static synchronized void devolver(List<String> l) {
        for (int i = l.size() - 1; i >= 0; i--) pendentes.addFirst(l.get(i));
        while (pendentes.size() > 200) pendentes.removeLast();
    }

    static synchronized void limpar() {
        linhas.clear();
        if (prefs != null) prefs.edit().remove("linhas").apply();
    }
}
