/*
 * STAND-IN (host side, not the real thing): the printer of a Bluetooth PinPad as the SDK's print API
 * reaches it through IBluetooth. It reads the TLV print messages (header 0x0001, type, length; then
 * tag, length, value), checks each gzip page against its CRC32 and the page order, unzips the whole
 * image when the last page arrives and checks its size and CRC32, and answers each message with a
 * TLV reply carrying the print status. A status query is answered "4" (printed) once an image was
 * printed, "10" when it was told it has no paper.
 */
package stubs.bluetooth;

import br.com.obnelia.pagseguro.lib.printerbluetooth.IBluetooth;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.GZIPInputStream;

public final class ImpressoraPinPadFalsa implements IBluetooth {

    private static final int PRINT_REQUEST = 0x0B00, STATUS_REQUEST = 0x0B02;
    private static final int PRINT_RESPONSE = 0x0B10, STATUS_RESPONSE = 0x0B12;
    private static final int BUFFER = 0x0BB0, STATUS = 0x0BB1, SIZE = 0x0BB2, HASH = 0x0BB4, PAGE = 0x0BB5, HAS_MORE = 0x0BB6;

    private final boolean semPapel;
    private ByteArrayOutputStream paginas = new ByteArrayOutputStream();
    private long tamanhoImagem, hashImagem;
    private int proximaPagina;
    private byte[] resposta;
    private byte[] impresso;

    public ImpressoraPinPadFalsa(boolean semPapel) {
        this.semPapel = semPapel;
    }

    @Override
    public int openConnection() {
        return 1;
    }

    @Override
    public int closeConnection() {
        return 1;
    }

    @Override
    public int writeBuffer(byte[] buffer, int size) {
        ByteBuffer m = ByteBuffer.wrap(buffer, 0, size);
        m.getShort();
        int tipo = m.getShort() & 0xFFFF;
        m.getShort();
        Map<Integer, byte[]> tags = new HashMap<>();
        while (m.remaining() >= 4) {
            int tag = m.getShort() & 0xFFFF;
            byte[] valor = new byte[m.getShort() & 0xFFFF];
            m.get(valor);
            tags.put(tag, valor);
        }
        if (tipo == PRINT_REQUEST) {
            resposta = mensagem(PRINT_RESPONSE, imprimir(tags), texto(tags, PAGE));
        } else if (tipo == STATUS_REQUEST) {
            resposta = mensagem(STATUS_RESPONSE, semPapel ? "10" : impresso != null ? "4" : "5", null);
        } else {
            return -1;
        }
        return size;
    }

    @Override
    public int readBuffer(byte[] buffer, int[] size, int timeout) {
        if (resposta == null) return -1;
        System.arraycopy(resposta, 0, buffer, 0, resposta.length);
        size[0] = resposta.length;
        resposta = null;
        return size[0];
    }

    /** The image printed (unzipped), or null. */
    public byte[] impresso() {
        return impresso;
    }

    private String imprimir(Map<Integer, byte[]> tags) {
        int pagina = Integer.parseInt(texto(tags, PAGE));
        if (pagina == 0) {
            tamanhoImagem = Long.parseLong(texto(tags, SIZE));
            hashImagem = Long.parseLong(texto(tags, HASH));
            paginas = new ByteArrayOutputStream();
            proximaPagina = 1;
            return "0";
        }
        if (pagina != proximaPagina) return "2";
        byte[] dados = tags.get(BUFFER);
        if (dados == null || crc32(dados) != Long.parseLong(texto(tags, HASH))) return "3";
        paginas.write(dados, 0, dados.length);
        proximaPagina++;
        if (!"0".equals(texto(tags, HAS_MORE))) return "0";
        byte[] imagem;
        try (GZIPInputStream gz = new GZIPInputStream(new ByteArrayInputStream(paginas.toByteArray()))) {
            imagem = gz.readAllBytes();
        } catch (IOException e) {
            return "6";
        }
        if (imagem.length != tamanhoImagem || crc32(imagem) != hashImagem) return "7";
        impresso = imagem;
        return "0";
    }

    private static String texto(Map<Integer, byte[]> tags, int tag) {
        byte[] v = tags.get(tag);
        return v == null ? "" : new String(v, StandardCharsets.ISO_8859_1);
    }

    private static long crc32(byte[] dados) {
        CRC32 crc = new CRC32();
        crc.update(dados);
        return crc.getValue();
    }

    private static byte[] mensagem(int tipo, String status, String pagina) {
        ByteArrayOutputStream tlv = new ByteArrayOutputStream();
        tag(tlv, STATUS, status);
        if (pagina != null) tag(tlv, PAGE, pagina);
        ByteBuffer m = ByteBuffer.allocate(6 + tlv.size());
        m.putShort((short) 1).putShort((short) tipo).putShort((short) tlv.size()).put(tlv.toByteArray());
        return m.array();
    }

    private static void tag(ByteArrayOutputStream tlv, int tag, String valor) {
        byte[] v = valor.getBytes(StandardCharsets.ISO_8859_1);
        tlv.write(tag >> 8);
        tlv.write(tag & 0xFF);
        tlv.write(v.length >> 8);
        tlv.write(v.length & 0xFF);
        tlv.write(v, 0, v.length);
    }
}
