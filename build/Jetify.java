/*
 * Copies each entry of the jar named by the first argument into a new jar at the second, in the
 * input's order. Each entry is read whole into memory. Entries whose names end in .class go
 * through ASM's ClassRemapper with the prefix table below, so the type names the class file holds
 * are rewritten; all other entries are copied byte for byte.
 */
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.commons.ClassRemapper;
import org.objectweb.asm.commons.Remapper;

/**
 * What a Gradle build's Jetifier does for a library built on the old support library (OneSignal
 * 3.x): rewrites its class references from android.support to AndroidX. Usage: Jetify in.jar out.jar
 */
public class Jetify {
    /**
     * Rows are checked top to bottom and the first matching prefix wins, so single classes must
     * come before their package's row. For example, android/support/v4/app/DialogFragment reaches
     * androidx/fragment/app/ only because its row precedes android/support/v4/app/. Class prefixes
     * also match longer names, so android/support/v4/app/FragmentManager becomes
     * androidx/fragment/app/FragmentManager.
     */
    static final String[][] MAP = {
        {"android/support/annotation/", "androidx/annotation/"},
        {"android/support/customtabs/", "androidx/browser/customtabs/"},
        {"android/support/v4/app/Fragment", "androidx/fragment/app/Fragment"},
        {"android/support/v4/app/DialogFragment", "androidx/fragment/app/DialogFragment"},
        {"android/support/v4/app/", "androidx/core/app/"},
        {"android/support/v4/content/WakefulBroadcastReceiver", "androidx/legacy/content/WakefulBroadcastReceiver"},
        {"android/support/v4/view/", "androidx/core/view/"},
        {"android/support/v4/widget/ViewDragHelper", "androidx/customview/widget/ViewDragHelper"},
        {"android/support/v4/widget/", "androidx/core/widget/"},
        {"android/support/v7/app/", "androidx/appcompat/app/"},
        {"android/support/v7/widget/CardView", "androidx/cardview/widget/CardView"},
    };

    public static void main(String[] args) throws Exception {
        Remapper remapper = new Remapper() {
            @Override
            public String map(String name) {
                for (String[] pair : MAP) {
                    // Keeps the rest of the name after the matched prefix:
                    // android/support/v7/app/AppCompatActivity gives
                    // androidx/appcompat/app/AppCompatActivity.
                    if (name.startsWith(pair[0])) return pair[1] + name.substring(pair[0].length());
                }
                return name;
            }
        };
        try (ZipFile in = new ZipFile(args[0]);
             ZipOutputStream out = new ZipOutputStream(Files.newOutputStream(Paths.get(args[1])))) {
            for (Enumeration<? extends ZipEntry> e = in.entries(); e.hasMoreElements(); ) {
                ZipEntry entry = e.nextElement();
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                try (InputStream stream = in.getInputStream(entry)) {
                    stream.transferTo(bytes);
                }
                byte[] data = bytes.toByteArray();
                if (entry.getName().endsWith(".class")) {
                    ClassWriter writer = new ClassWriter(0);
                    new ClassReader(data).accept(new ClassRemapper(writer, remapper), 0);
                    data = writer.toByteArray();
                }
                // A fresh entry carrying only the name, since a rewritten class can differ in
                // length from the input and the old entry's sizes would no longer fit. The input's
                // times and compression settings are not carried over.
                out.putNextEntry(new ZipEntry(entry.getName()));
                out.write(data);
                out.closeEntry();
            }
        }
    }
}
