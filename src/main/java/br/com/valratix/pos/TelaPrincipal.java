/*
 * Builds the whole screen in code and offers each available gateway as a radio choice. Every
 * gateway call goes through rodar, which queues it on a single worker thread, disables all buttons
 * until every queued task is done, and then refreshes the info panel for the selected gateway.
 * Values from the screen are read on the UI thread before a task is queued, and results come back
 * through runOnUiThread. The gateway and transaction identifiers of the last approved payment are
 * kept so that Estornar can refund it even after another gateway is selected. Gateways report
 * progress through eventos, which appends each message to the messages area.
 */
package br.com.valratix.pos;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothDevice;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import br.com.obnelia.pagseguro.plugpag.PlugPagAuthenticationListener;

/**
 * Tela principal, montada em código: escolhe a maquininha, recebe, estorna, ativa, reimprime,
 * configura o PinPad e a impressora, pede permissões e mostra o registro.
 */
public class TelaPrincipal extends Activity {

    /**
     * Each pair is {type code passed to the gateway, label shown on its radio button}; the code
     * becomes the button's tag and tipoEscolhido reads it back.
     */
    private static final String[][] TIPOS = {
            {"credito", "Crédito"}, {"debito", "Débito"}, {"voucher", "Voucher"}, {"pix", "Pix"}};

    /**
     * There is one worker thread, so the gateway calls queued by rodar run one after another and
     * never in parallel.
     */
    private final ExecutorService trabalho = Executors.newSingleThreadExecutor();
    private final List<Gateway> gateways = new ArrayList<>();
    /**
     * Every button made by botao is added here, including the two log buttons, so rodar disables
     * all of them while work is pending.
     */
    private final List<Button> botoes = new ArrayList<>();
    private int emAndamento; // tarefas na fila; só na thread da tela

    ConfigPinpad cfg;
    /**
     * Volatile because the radio listener writes it on the UI thread and worker tasks read it in
     * rodar's finally block.
     */
    volatile Gateway atual;
    RadioGroup escolhaGateway, escolhaTipo;
    EditText campoValor, campoReferencia, campoCodigo;
    TextView info, mensagens, resultado, comprovante, registro;

    // O último pagamento aprovado, que "Estornar" desfaz.
    private Gateway gatewayDoUltimo;
    /**
     * Written only on the UI thread after an approval; a null ultimoCodigo means there is nothing
     * to refund.
     */
    private String ultimoCodigo, ultimoId;

    @Override
    protected void onCreate(Bundle salvo) {
        super.onCreate(salvo);
        Registro.iniciar(this);
        cfg = new ConfigPinpad(this);
        gateways.add(new SimuladorGateway());
        gateways.add(new SimuladorPinpadBt(cfg));
        // This gateway is added only when disponivel says so, so a radio position does not always
        // stand for the same gateway.
        if (PlugPagGateway.disponivel(this)) gateways.add(new PlugPagGateway(this));
        gateways.add(new PinpadBtGateway(this, cfg));

        LinearLayout tela = new LinearLayout(this);
        tela.setOrientation(LinearLayout.VERTICAL);
        // Converts 12 dp to pixels; at density 2.0 this gives 24 px of padding on each side.
        int m = (int) (12 * getResources().getDisplayMetrics().density);
        tela.setPadding(m, m, m, m);

        tela.addView(titulo("Valratix POS"));
        escolhaGateway = new RadioGroup(this);
        for (int i = 0; i < gateways.size(); i++) {
            RadioButton b = new RadioButton(this);
            b.setId(View.generateViewId());
            b.setText(gateways.get(i).nome());
            // The tag holds the index into gateways, and the listener below uses it to look up the
            // selected gateway.
            b.setTag(i);
            escolhaGateway.addView(b);
        }
        // Each change of selection also queues an info refresh through rodar, so the gateway is
        // queried off the UI thread.
        escolhaGateway.setOnCheckedChangeListener((g, id) -> {
            atual = gateways.get((Integer) g.findViewById(id).getTag());
            atualizarInfo();
        });
        tela.addView(escolhaGateway);
        info = texto();
        tela.addView(info);

        campoValor = campo("Valor (R$), ex.: 12,50");
        campoValor.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        tela.addView(campoValor);
        campoReferencia = campo("Referência do pedido");
        tela.addView(campoReferencia);
        escolhaTipo = new RadioGroup(this);
        escolhaTipo.setOrientation(RadioGroup.HORIZONTAL);
        for (String[] t : TIPOS) {
            RadioButton b = new RadioButton(this);
            b.setId(View.generateViewId());
            b.setText(t[1]);
            b.setTag(t[0]);
            escolhaTipo.addView(b);
        }
        // Preselects the first type (credit), so tipoEscolhido always finds a checked button.
        escolhaTipo.check(escolhaTipo.getChildAt(0).getId());
        tela.addView(escolhaTipo);
        tela.addView(botao("Pagar", v -> pagar()));
        tela.addView(botao("Estornar", v -> estornar()));
        tela.addView(botao("Reimprimir via do cliente", v -> reimprimir()));

        campoCodigo = campo("Código de ativação");
        campoCodigo.setInputType(InputType.TYPE_CLASS_NUMBER);
        tela.addView(campoCodigo);
        tela.addView(botao("Ativar", v -> ativar()));
        tela.addView(botao("Entrar na conta PagBank", v -> entrarNaConta()));
        tela.addView(botao("Configurar maquininha", v -> configurar()));
        tela.addView(botao("Liberar permissões", v -> liberarPermissoes()));

        mensagens = texto();
        tela.addView(mensagens);
        resultado = texto();
        resultado.setTypeface(Typeface.DEFAULT_BOLD);
        tela.addView(resultado);
        comprovante = texto();
        comprovante.setTypeface(Typeface.MONOSPACE);
        tela.addView(comprovante);

        tela.addView(botao("Registro", v -> registro.setText(Registro.tudo())));
        tela.addView(botao("Limpar registro", v -> {
            Registro.limpar();
            registro.setText(Registro.tudo());
        }));
        registro = texto();
        registro.setTypeface(Typeface.MONOSPACE);
        tela.addView(registro);

        ScrollView rolagem = new ScrollView(this);
        rolagem.addView(tela);
        setContentView(rolagem);
        // This check comes after the listener is set, so the listener fires: atual becomes the
        // first gateway before any button can run, and the first info refresh is queued.
        escolhaGateway.check(escolhaGateway.getChildAt(0).getId());
    }

    @Override
    protected void onDestroy() {
        // Interrupts the task that is running and drops any tasks still queued.
        trabalho.shutdownNow();
        super.onDestroy();
    }

    private TextView titulo(String s) {
        TextView t = texto();
        t.setText(s);
        t.setTextSize(22);
        t.setTypeface(Typeface.DEFAULT_BOLD);
        return t;
    }

    private TextView texto() {
        TextView t = new TextView(this);
        t.setTextIsSelectable(true);
        return t;
    }

    private EditText campo(String dica) {
        EditText e = new EditText(this);
        e.setHint(dica);
        e.setSingleLine(true);
        return e;
    }

    private Button botao(String s, View.OnClickListener acao) {
        Button b = new Button(this);
        b.setText(s);
        b.setAllCaps(false);
        b.setOnClickListener(acao);
        botoes.add(b);
        return b;
    }

    /** Roda fora da thread da tela, com os botões travados até terminar; no fim, atualiza a info. */
    private void rodar(Runnable tarefa) {
        // Incremented on the UI thread before queuing, and each task posts its decrement back to
        // the UI thread. Buttons come back only when the count reaches zero; for example, two
        // queued refreshes keep them disabled until both have finished.
        emAndamento++;
        for (Button b : botoes) b.setEnabled(false);
        trabalho.execute(() -> {
            try {
                tarefa.run();
            } catch (RuntimeException e) {
                Registro.anotar("Erro: " + e);
                runOnUiThread(() -> resultado.setText("Erro: " + e.getMessage()));
            } finally {
                // Reads atual at the end of the task, so the panel describes the gateway selected
                // now, which may not be the one the task used.
                Gateway g = atual;
                // These gateway queries run on the worker thread; only the finished string is
                // passed to the UI thread.
                String pronto = g.prontidao();
                String s = "Maquininha: " + g.nome() + "\nSerial: " + g.serial() + "\nModelo: " + g.modelo()
                        + "\n" + (pronto == null ? "Pronta para receber." : pronto);
                runOnUiThread(() -> {
                    info.setText(s);
                    if (--emAndamento == 0) for (Button b : botoes) b.setEnabled(true);
                });
            }
        });
    }

    /** Nome, serial, modelo e prontidão da maquininha escolhida (consultados fora da tela). */
    private void atualizarInfo() {
        // The task is empty because rodar's finally block does the refresh.
        rodar(() -> { });
    }

    private void mostrar(String s) {
        resultado.setText(s);
    }

    /**
     * Gateways may call this from the worker thread; each message is appended on the UI thread as
     * its own line.
     */
    private final Eventos eventos = texto -> runOnUiThread(() -> mensagens.append(texto + "\n"));

    /** "12,50" → 1250; vazio ou inválido → -1. */
    static int centavos(String digitado) {
        // Worked example: "R$ 1.234,56" becomes "1.234,56", then "1234.56" in the next step, and
        // finally 123456.
        String s = digitado.replace("R$", "").trim();
        if (s.isEmpty()) return -1;
        // When a comma is present, dots are thousands separators and the comma is the decimal
        // point; without a comma, "12.5" is parsed as is and gives 1250.
        if (s.contains(",")) s = s.replace(".", "").replace(',', '.');
        try {
            // intValueExact throws when a fraction of a cent remains ("12,505" gives 1250.5) or
            // the value is beyond int range; both cases return -1.
            return new BigDecimal(s).movePointRight(2).intValueExact();
        } catch (ArithmeticException | NumberFormatException e) {
            return -1;
        }
    }

    private String tipoEscolhido() {
        return (String) escolhaTipo.findViewById(escolhaTipo.getCheckedRadioButtonId()).getTag();
    }

    private void pagar() {
        int valor = centavos(campoValor.getText().toString());
        // Also rejects the -1 from centavos and negative amounts such as "-5", which gives -500.
        if (valor <= 0) {
            mostrar("Digite o valor da venda (maior que zero), ex.: 12,50.");
            return;
        }
        // Gateway, type, reference and amount are captured on the UI thread, so the task keeps
        // them even if the user changes the screen while it runs.
        Gateway g = atual;
        String tipo = tipoEscolhido();
        String ref = campoReferencia.getText().toString();
        mensagens.setText("");
        comprovante.setText("");
        mostrar("Pagando " + Comprovante.valor(valor) + " (" + tipo + ")…");
        Registro.anotar("Pagar " + tipo + " " + Comprovante.valor(valor) + " em " + g.nome());
        rodar(() -> {
            Resultado r = g.pagar(tipo, valor, ref, eventos);
            // Fetched on the worker thread because it goes through the gateway, and only for
            // approved payments.
            String via = r.aprovado ? ultimoComprovante(g) : null;
            Registro.anotar("Pagamento " + (r.aprovado ? "aprovado NSU " + r.nsu : "recusado: " + r.motivo));
            runOnUiThread(() -> {
                if (r.aprovado) {
                    // Recorded only on approval and on the UI thread, where estornar reads these
                    // fields; a declined payment leaves the previous refundable one in place.
                    gatewayDoUltimo = g;
                    ultimoCodigo = r.codigoTransacao;
                    ultimoId = r.idTransacao;
                    mostrar("APROVADO " + Comprovante.valor(valor) + "\nNSU: " + r.nsu
                            + "\nAutorização: " + r.autorizacao + "\nBandeira: " + r.bandeira);
                } else {
                    mostrar("NÃO APROVADO: " + r.motivo);
                }
                if (via != null) comprovante.setText(via);
            });
        });
    }

    /** O comprovante que os gateways Bluetooth guardam do último pagamento. */
    private static String ultimoComprovante(Gateway g) {
        // Only the two Bluetooth gateway classes keep a receipt; any other gateway yields null and
        // the receipt area stays empty.
        if (g instanceof SimuladorPinpadBt) return ((SimuladorPinpadBt) g).ultimoComprovante();
        if (g instanceof PinpadBtGateway) return ((PinpadBtGateway) g).ultimoComprovante();
        return null;
    }

    private void estornar() {
        // Also true after a successful refund clears the fields, or when an approval came back
        // without a transaction code.
        if (ultimoCodigo == null) {
            mostrar("Nenhum pagamento aprovado para estornar.");
            return;
        }
        // Refunds through the gateway that approved the payment, not the one selected now.
        Gateway g = gatewayDoUltimo;
        String codigo = ultimoCodigo, id = ultimoId;
        mensagens.setText("");
        mostrar("Estornando " + codigo + "…");
        Registro.anotar("Estornar " + codigo + " em " + g.nome());
        rodar(() -> {
            Resultado r = g.estornar(codigo, id);
            Registro.anotar("Estorno " + (r.aprovado ? "feito" : "recusado: " + r.motivo));
            runOnUiThread(() -> {
                if (r.aprovado) {
                    // Cleared so the same payment cannot be refunded twice from this screen.
                    ultimoCodigo = null;
                    ultimoId = null;
                    mostrar("ESTORNADO: " + codigo);
                } else {
                    mostrar("ESTORNO NÃO FEITO: " + r.motivo);
                }
            });
        });
    }

    private void ativar() {
        Gateway g = atual;
        String codigo = campoCodigo.getText().toString().trim();
        mostrar("Ativando…");
        Registro.anotar("Ativar em " + g.nome());
        rodar(() -> {
            Resultado r = g.ativar(codigo);
            Registro.anotar("Ativação " + (r.aprovado ? "aprovada" : "recusada: " + r.motivo));
            // An approved activation may carry a note in motivo, which is shown after "ATIVADA:".
            runOnUiThread(() -> mostrar(r.aprovado ? "ATIVADA" + (r.motivo != null ? ": " + r.motivo : "")
                    : "ATIVAÇÃO RECUSADA: " + r.motivo));
        });
    }

    /** Abre o login da conta PagBank do SDK (PinPad Bluetooth); no fim, atualiza a prontidão. */
    private void entrarNaConta() {
        mostrar("Entrando na conta PagBank…");
        Registro.anotar("Entrar na conta PagBank");
        // Both callbacks queue an info refresh, so the readiness shown reflects how the login
        // ended.
        PinpadBtGateway.plugPag().requestAuthentication(new PlugPagAuthenticationListener() {
            @Override public void onSuccess() {
                Registro.anotar("Conta PagBank: entrou");
                mostrar("Conta PagBank conectada.");
                atualizarInfo();
            }

            @Override public void onError() {
                Registro.anotar("Conta PagBank: não entrou");
                mostrar("Não entrou na conta PagBank.");
                atualizarInfo();
            }
        });
    }

    private void reimprimir() {
        Gateway g = atual;
        mostrar("Reimprimindo a via do cliente…");
        Registro.anotar("Reimprimir via do cliente em " + g.nome());
        rodar(() -> {
            String erro = g.reimprimirCliente();
            Registro.anotar("Reimpressão " + (erro == null ? "feita" : "não feita: " + erro));
            runOnUiThread(() -> mostrar(erro == null ? "Via do cliente impressa." : erro));
        });
    }

    /** Escolhe o PinPad e a impressora entre os aparelhos Bluetooth pareados. */
    private void configurar() {
        // A non-null value explains why Bluetooth cannot be used and is shown as is.
        String problema = cfg.problemaBluetooth();
        if (problema != null) {
            mostrar(problema);
            return;
        }
        List<String> nomes = new ArrayList<>();
        for (BluetoothDevice d : cfg.adaptador().getBondedDevices()) nomes.add(d.getName());
        if (nomes.isEmpty()) {
            mostrar("Nenhum aparelho Bluetooth pareado. Pareie o PinPad nas configurações do Android.");
            return;
        }
        String[] itens = nomes.toArray(new String[0]);
        new AlertDialog.Builder(this)
                .setTitle("Escolha o PinPad")
                .setItems(itens, (d1, i) -> {
                    String pinpad = itens[i];
                    List<String> impressoras = new ArrayList<>(nomes);
                    // "Nenhuma" is appended last, so devices [A, B] give the options [A, B,
                    // Nenhuma], and picking index 2 means no printer.
                    impressoras.add("Nenhuma");
                    String[] opcoes = impressoras.toArray(new String[0]);
                    new AlertDialog.Builder(this)
                            .setTitle("Escolha a impressora")
                            .setItems(opcoes, (d2, j) -> {
                                // Decided by position, not by text, so a paired device that is
                                // really named "Nenhuma" still counts as a printer.
                                String impressora = j == opcoes.length - 1 ? null : opcoes[j];
                                cfg.escolher(pinpad, impressora);
                                Registro.anotar("Configurado: PinPad " + pinpad + ", impressora " + impressora);
                                mostrar("PinPad: " + pinpad + "\nImpressora: "
                                        + (impressora == null ? "nenhuma" : impressora));
                                atualizarInfo();
                            })
                            .show();
                })
                .show();
    }

    private void liberarPermissoes() {
        List<String> pedir = new ArrayList<>(cfg.permissoesFaltando());
        // On API 31 and later, Bluetooth connect and scan are runtime permissions, so they are
        // added to the request when not yet granted.
        if (Build.VERSION.SDK_INT >= 31) {
            for (String p : new String[]{Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN}) {
                if (checkSelfPermission(p) != PackageManager.PERMISSION_GRANTED) pedir.add(p);
            }
        }
        if (pedir.isEmpty()) {
            mostrar("Todas as permissões já foram dadas.");
            return;
        }
        requestPermissions(pedir.toArray(new String[0]), 1);
    }

    @Override
    public void onRequestPermissionsResult(int codigo, String[] permissoes, int[] respostas) {
        // Ignores the arrays it receives and asks cfg again which permissions are still missing.
        List<String> falta = cfg.permissoesFaltando();
        mostrar(falta.isEmpty() ? "Permissões liberadas." : "Ainda faltam: " + String.join(", ", falta));
        atualizarInfo();
    }
}
