package br.com.valratix.pos;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

import br.com.obnelia.pagseguro.plugpag.PlugPag;

/** O PinPad e a impressora escolhidos, a ativação e o tipo de cada pagamento; tudo guardado. */
final class ConfigPinpad {

    /** Permissões que o SDK do PagBank exige em tempo de execução: localização, telefone e áudio. */
    static final String[] PERMISSOES_PAGBANK = PlugPag.REQUIRED_PERMISSIONS;

    private final Context ctx;
    private final SharedPreferences prefs;

    ConfigPinpad(Context ctx) {
        this.ctx = ctx.getApplicationContext();
        this.prefs = this.ctx.getSharedPreferences("valratix_pos_config", Context.MODE_PRIVATE);
    }

    /** Nome do PinPad pareado escolhido (ex.: "PRO-…", "W-…"), ou null. */
    String pinpad() { return prefs.getString("pinpad", null); }

    /** Nome da impressora Bluetooth pareada escolhida, ou null. */
    String impressora() { return prefs.getString("impressora", null); }

    void escolher(String pinpad, String impressora) {
        prefs.edit().putString("pinpad", pinpad).putString("impressora", impressora).apply();
    }

    BluetoothAdapter adaptador() {
        BluetoothManager bm = (BluetoothManager) ctx.getSystemService(Context.BLUETOOTH_SERVICE);
        return bm == null ? null : bm.getAdapter();
    }

    /** null quando o Bluetooth pode ser usado; senão, o que falta. */
    String problemaBluetooth() {
        BluetoothAdapter a = adaptador();
        if (a == null) return "Este aparelho não tem Bluetooth.";
        if (Build.VERSION.SDK_INT >= 31 && !tem(Manifest.permission.BLUETOOTH_CONNECT))
            return "Falta a permissão de Bluetooth. Toque em Liberar permissões.";
        if (!a.isEnabled()) return "Ligue o Bluetooth do aparelho.";
        return null;
    }

    private boolean tem(String permissao) {
        return ctx.checkSelfPermission(permissao) == PackageManager.PERMISSION_GRANTED;
    }

    List<String> permissoesFaltando() {
        List<String> falta = new ArrayList<>();
        for (String p : PERMISSOES_PAGBANK) if (!tem(p)) falta.add(p);
        return falta;
    }

    boolean temPermissoesPagBank() { return permissoesFaltando().isEmpty(); }

    boolean ativado() { return prefs.getBoolean("ativado", false); }

    void marcarAtivado(boolean ativado) { prefs.edit().putBoolean("ativado", ativado).apply(); }

    void lembrarTipo(String codigoTransacao, String tipo) {
        if (codigoTransacao != null) prefs.edit().putString("tipo_" + codigoTransacao, tipo).apply();
    }

    String tipoDe(String codigoTransacao) { return prefs.getString("tipo_" + codigoTransacao, null); }
}
