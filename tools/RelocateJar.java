// Build tool: copies a jar, renaming a package prefix in every class file's constant pool.
// Used for Realm's Kotlin compiler plugin, which is built against kotlin-compiler-embeddable
// (org.jetbrains.kotlin.com.intellij...) while kotlin-maven-plugin runs kotlin-compiler (com.intellij...).
// Usage: java RelocateJar.java in.jar out.jar from/prefix/ to/prefix/
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.util.zip.*;

public class RelocateJar {
    /**
     * The arguments are, in order, the input jar, the output jar, the prefix to replace and its
     * replacement, all required. Prefixes use the slash form, such as
     * org/jetbrains/kotlin/com/intellij/ to com/intellij/.
     */
    public static void main(String[] a) throws IOException {
        String from = a[2], to = a[3];
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(a[0]));
             ZipOutputStream out = new ZipOutputStream(new FileOutputStream(a[1]))) {
            // Entries are copied in their input order. Only .class entries are rewritten; every
            // other entry's bytes pass through unchanged.
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                byte[] b = in.readAllBytes();
                if (e.getName().endsWith(".class")) b = relocate(b, from, to);
                // A fresh entry carries only the name. Its size and CRC are then worked out on
                // write, which matters because a rewritten class can differ in length.
                out.putNextEntry(new ZipEntry(e.getName()));
                out.write(b);
            }
        }
    }

    static byte[] relocate(byte[] b, String from, String to) throws IOException {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(b));
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(buf);
        // These two ints are the magic number and the minor/major version, copied as they are.
        out.writeInt(in.readInt());
        out.writeInt(in.readInt());
        // Valid pool indices run from 1 to count-1, so the count itself never changes.
        int count = in.readUnsignedShort();
        out.writeShort(count);
        for (int i = 1; i < count; i++) {
            int tag = in.readUnsignedByte();
            out.writeByte(tag);
            switch (tag) {
                case 1:
                    // CONSTANT_Utf8 holds names and descriptors in both slash and dot form, so
                    // both are replaced. For example,
                    // "Lorg/jetbrains/kotlin/com/intellij/psi/PsiElement;" becomes
                    // "Lcom/intellij/psi/PsiElement;".
                    String s = in.readUTF();
                    out.writeUTF(s.replace(from, to).replace(from.replace('/', '.'), to.replace('/', '.')));
                    break;
                case 3: case 4: case 9: case 10: case 11: case 12: case 17: case 18:
                    out.writeInt(in.readInt());
                    break;
                case 5: case 6:
                    out.writeLong(in.readLong());
                    // Long and Double take two pool slots, so the next index has no entry of its
                    // own to read.
                    i++;
                    break;
                case 7: case 8: case 16: case 19: case 20:
                    out.writeShort(in.readUnsignedShort());
                    break;
                // A MethodHandle holds a reference-kind byte and then a 2-byte index.
                case 15:
                    out.writeByte(in.readUnsignedByte());
                    out.writeShort(in.readUnsignedShort());
                    break;
                default:
                    // An unknown tag leaves no way to know its length, so parsing cannot go on.
                    throw new IOException("constant pool tag " + tag);
            }
        }
        // After the pool comes the rest of the class, copied byte for byte. Only Utf8 contents
        // change, so every index into the pool stays valid.
        out.write(in.readAllBytes());
        return buf.toByteArray();
    }
}
