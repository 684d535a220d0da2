/*
 * Copies the jar at the first argument to the second. Class references under FROM move to TO
 * through ASM's ClassRemapper, and the dotted form of that prefix changes in META-INF/services
 * files. Other entries are copied unchanged.
 */
import java.io.*;
import java.util.zip.*;
import org.objectweb.asm.*;
import org.objectweb.asm.commons.*;

/** Copies a jar, renaming org/jetbrains/kotlin/com/intellij/ to com/intellij/ in its classes and service files. */
public class Relocate {
    static final String FROM = "org/jetbrains/kotlin/com/intellij/", TO = "com/intellij/";

    public static void main(String[] args) throws IOException {
        Remapper remapper = new Remapper() {
            @Override public String map(String name) {
                return name.startsWith(FROM) ? TO + name.substring(FROM.length()) : name;
            }
        };
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(args[0]));
             ZipOutputStream out = new ZipOutputStream(new FileOutputStream(args[1]))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                byte[] bytes = in.readAllBytes();
                if (e.getName().endsWith(".class")) {
                    // With flags 0 nothing is recomputed, because renaming keeps the frames and
                    // stack sizes valid.
                    ClassWriter writer = new ClassWriter(0);
                    new ClassReader(bytes).accept(new ClassRemapper(writer, remapper), 0);
                    bytes = writer.toByteArray();
                } else if (e.getName().startsWith("META-INF/services/")) {
                    bytes = new String(bytes, "UTF-8").replace("org.jetbrains.kotlin.com.intellij.", "com.intellij.").getBytes("UTF-8");
                }
                // A fresh entry is used because any size and CRC the old entry carries would not
                // match the rewritten bytes.
                out.putNextEntry(new ZipEntry(e.getName()));
                out.write(bytes);
            }
        }
    }
}
