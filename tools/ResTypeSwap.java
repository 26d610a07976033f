/*
 * Rewrites the zip named by the first argument by patching resources.arsc and binary XML entries
 * in little-endian buffers, copying each entry to a sibling .tmp zip and then moving that over the
 * input. Both binary walkers step from chunk to chunk using each chunk's header size and total
 * size. Every resource id they touch goes through map, which reads the static a and b that main
 * sets. The .java files under the second argument then get the same swap on their 0x7f literals.
 */
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.Enumeration;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

/**
 * Swaps two type ids of package 0x7f (by default 0x01, where aapt v1 must put attr, and 0x03) in an apk made
 * by aapt v1 (resources.arsc and every compiled XML file) and in the R.java files it wrote.
 * Usage: java ResTypeSwap.java resources.ap_ r-src-dir [typeA typeB]
 */
public class ResTypeSwap {
    /**
     * Type ids to exchange. When four arguments are given, main overwrites both before any
     * patching.
     */
    static int a = 1, b = 3;

    /**
     * Only package 0x7f ids change, and only their type byte. With the defaults, 0x7f010005
     * becomes 0x7f030005 and the reverse.
     */
    static int map(int id) {
        if ((id >>> 24) != 0x7f) return id;
        int t = (id >>> 16) & 0xff;
        if (t == a) return (id & 0xff00ffff) | (b << 16);
        if (t == b) return (id & 0xff00ffff) | (a << 16);
        return id;
    }

    static int mapType(int t) { return t == a ? b : t == b ? a : t; }

    /** Res_value at offset v: remaps the data of references and attribute references. */
    static void value(ByteBuffer buf, int v) {
        // Byte 3 of a Res_value is its data type. 0x01 and 0x07 are references and 0x02 and 0x08
        // are attribute references, so their data holds a resource id.
        int type = buf.get(v + 3) & 0xff;
        if (type == 0x01 || type == 0x02 || type == 0x07 || type == 0x08) buf.putInt(v + 4, map(buf.getInt(v + 4)));
    }

    static int u16(ByteBuffer buf, int p) { return buf.getShort(p) & 0xffff; }

    static void arsc(ByteBuffer buf) {
        // The walk starts after the table header, whose size is at offset 2. Only the package with
        // id 0x7f is patched, so other packages keep their ids.
        for (int p = u16(buf, 2); p < buf.limit(); p += buf.getInt(p + 4)) {
            if (u16(buf, p) == 0x0200 && buf.getInt(p + 8) == 0x7f) pkg(buf, p);
        }
    }

    static void pkg(ByteBuffer buf, int start) {
        int end = start + buf.getInt(start + 4);
        // type names: string i of the type string pool names type i + 1
        int pool = start + buf.getInt(start + 268);
        int offsets = pool + u16(buf, pool + 2);
        // Swapping the two string offsets makes each type name follow its type to the new id.
        int oa = buf.getInt(offsets + 4 * (a - 1)), ob = buf.getInt(offsets + 4 * (b - 1));
        buf.putInt(offsets + 4 * (a - 1), ob);
        buf.putInt(offsets + 4 * (b - 1), oa);
        for (int p = start + u16(buf, start + 2); p < end; p += buf.getInt(p + 4)) {
            int chunk = u16(buf, p);
            if (chunk == 0x0202) { // type spec
                buf.put(p + 8, (byte) mapType(buf.get(p + 8) & 0xff));
            } else if (chunk == 0x0201) { // type
                buf.put(p + 8, (byte) mapType(buf.get(p + 8) & 0xff));
                // In a sparse type each 4-byte slot holds an entry index and then an offset
                // counted in 4-byte units. In a dense type each slot is a byte offset, and -1
                // marks an absent entry.
                boolean sparse = (buf.get(p + 9) & 0x01) != 0;
                int count = buf.getInt(p + 12), entries = p + buf.getInt(p + 16), offs = p + u16(buf, p + 2);
                for (int i = 0; i < count; i++) {
                    int off = sparse ? u16(buf, offs + 4 * i + 2) * 4 : buf.getInt(offs + 4 * i);
                    if (off == -1) continue;
                    // The entry's value or map data starts at e + size, just past its header.
                    int e = entries + off, size = u16(buf, e), flags = u16(buf, e + 2);
                    if ((flags & 0x0001) != 0) { // a bag: parent, then (name, value) pairs
                        // A bag keeps its parent id at e+8 and its map count at e+12.
                        buf.putInt(e + 8, map(buf.getInt(e + 8)));
                        int n = buf.getInt(e + 12);
                        // Each map entry is 12 bytes: a 4-byte name id followed by an 8-byte
                        // Res_value.
                        for (int k = 0, m = e + size; k < n; k++, m += 12) {
                            buf.putInt(m, map(buf.getInt(m)));
                            value(buf, m + 4);
                        }
                    } else {
                        value(buf, e + size);
                    }
                }
            }
        }
    }

    static void xml(ByteBuffer buf) {
        for (int p = u16(buf, 2); p < buf.limit(); p += buf.getInt(p + 4)) {
            int chunk = u16(buf, p), hs = u16(buf, p + 2), size = buf.getInt(p + 4);
            if (chunk == 0x0180) { // resource map: attribute name -> attr id
                for (int q = p + hs; q < p + size; q += 4) buf.putInt(q, map(buf.getInt(q)));
            } else if (chunk == 0x0102) { // start element
                // attributeStart, attributeSize and attributeCount sit at ext+8, ext+10 and
                // ext+12. Each attribute's typed value begins 12 bytes in, after its namespace,
                // name and raw value.
                int ext = p + hs, at = ext + u16(buf, ext + 8), as = u16(buf, ext + 10), n = u16(buf, ext + 12);
                for (int i = 0; i < n; i++) value(buf, at + i * as + 12);
            } else if (chunk == 0x0104) { // CDATA
                // In a CDATA node the typed value follows a 4-byte data string index.
                value(buf, p + hs + 4);
            }
        }
    }

    public static void main(String[] args) throws Exception {
        Path apk = Path.of(args[0]);
        if (args.length > 3) { a = Integer.decode(args[2]); b = Integer.decode(args[3]); }
        // The output goes to a temp file that replaces the input only after both zips are closed.
        Path tmp = apk.resolveSibling(apk.getFileName() + ".tmp");
        try (ZipFile zip = new ZipFile(apk.toFile()); ZipOutputStream out = new ZipOutputStream(Files.newOutputStream(tmp))) {
            for (Enumeration<? extends ZipEntry> en = zip.entries(); en.hasMoreElements();) {
                ZipEntry in = en.nextElement();
                byte[] data = zip.getInputStream(in).readAllBytes();
                ByteBuffer buf = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
                if (in.getName().equals("resources.arsc")) arsc(buf);
                else if (in.getName().endsWith(".xml") && data.length > 8 && u16(buf, 0) == 0x0003) xml(buf);
                ZipEntry o = new ZipEntry(in.getName());
                // ZipOutputStream needs the size and CRC of a STORED entry up front, so they are
                // computed from the patched bytes.
                if (in.getMethod() == ZipEntry.STORED) {
                    CRC32 crc = new CRC32();
                    crc.update(data);
                    o.setMethod(ZipEntry.STORED);
                    o.setSize(data.length);
                    o.setCrc(crc.getValue());
                }
                out.putNextEntry(o);
                out.write(data);
                out.closeEntry();
            }
        }
        Files.move(tmp, apk, StandardCopyOption.REPLACE_EXISTING);
        // Group 1 is the type byte and group 2 the entry, so with the defaults 0x7f010002 becomes
        // 0x7f030002.
        Pattern id = Pattern.compile("0x7f([0-9a-f]{2})([0-9a-f]{4})");
        List<Path> javaFiles;
        try (Stream<Path> s = Files.walk(Path.of(args[1]))) {
            javaFiles = s.filter(f -> f.toString().endsWith(".java")).toList();
        }
        for (Path f : javaFiles) {
            // Each file is written back even when nothing matched.
            Matcher m = id.matcher(Files.readString(f));
            StringBuilder sb = new StringBuilder();
            while (m.find()) {
                m.appendReplacement(sb, String.format("0x7f%02x%s", mapType(Integer.parseInt(m.group(1), 16)), m.group(2)));
            }
            m.appendTail(sb);
            Files.writeString(f, sb);
        }
    }
}
