// Stand-in for the cloud (the app's REST API, file hosts and object store, on loopback): builds the
// sample files the stand-in file hosts serve — PNG pictures, a multi-page PDF manual, firmware
// images and small HTML pages — with the JDK alone (no AWT, no fonts).
package standin.cloud;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

final class Media {

    private Media() {
    }

    /**
     * A landscape picture as an 8-bit RGB PNG: a sky gradient over a ground band, with one
     * coloured block standing in for the subject. Colours are 0xRRGGBB.
     */
    static byte[] png(int width, int height, int sky, int ground, int subject) {
        int horizon = height * 3 / 5;
        byte[] raw = new byte[height * (1 + width * 3)];
        int p = 0;
        for (int y = 0; y < height; y++) {
            raw[p++] = 0; // filter: none
            for (int x = 0; x < width; x++) {
                int c;
                boolean inSubject = x > width / 3 && x < width / 3 + width / 5
                        && y > horizon - height / 4 && y < horizon + height / 12;
                if (inSubject) {
                    c = subject;
                } else if (y < horizon) {
                    c = shade(sky, 0.55 + 0.45 * y / (double) horizon);
                } else {
                    c = shade(ground, 1.0 - 0.4 * (y - horizon) / (double) (height - horizon));
                }
                raw[p++] = (byte) (c >> 16);
                raw[p++] = (byte) (c >> 8);
                raw[p++] = (byte) c;
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[] {(byte) 0x89, 'P', 'N', 'G', 0x0D, 0x0A, 0x1A, 0x0A});
        byte[] ihdr = new byte[13];
        putInt(ihdr, 0, width);
        putInt(ihdr, 4, height);
        ihdr[8] = 8; // bit depth
        ihdr[9] = 2; // colour type: RGB
        chunk(out, "IHDR", ihdr);
        chunk(out, "IDAT", deflate(raw));
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static int shade(int rgb, double f) {
        int r = (int) Math.min(255, ((rgb >> 16) & 0xFF) * f);
        int g = (int) Math.min(255, ((rgb >> 8) & 0xFF) * f);
        int b = (int) Math.min(255, (rgb & 0xFF) * f);
        return (r << 16) | (g << 8) | b;
    }

    private static byte[] deflate(byte[] data) {
        Deflater deflater = new Deflater(Deflater.BEST_COMPRESSION);
        deflater.setInput(data);
        deflater.finish();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        while (!deflater.finished()) {
            int n = deflater.deflate(buf);
            out.write(buf, 0, n);
        }
        deflater.end();
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] len = new byte[4];
        putInt(len, 0, data.length);
        out.writeBytes(len);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.writeBytes(t);
        out.writeBytes(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        byte[] c = new byte[4];
        putInt(c, 0, (int) crc.getValue());
        out.writeBytes(c);
    }

    private static void putInt(byte[] b, int off, int v) {
        b[off] = (byte) (v >>> 24);
        b[off + 1] = (byte) (v >>> 16);
        b[off + 2] = (byte) (v >>> 8);
        b[off + 3] = (byte) v;
    }

    /**
     * A PDF 1.4 file with one page per entry of pages (A4, Helvetica): each page's first line is
     * set as a heading, the rest as body text. Plain text objects, uncompressed, with an exact
     * cross-reference table.
     */
    static byte[] pdf(String title, List<List<String>> pages) {
        List<String> objects = new ArrayList<>();
        int pageCount = pages.size();
        // 1 catalog, 2 page tree, 3 font, 4 info, then per page: the page and its content stream.
        objects.add("<< /Type /Catalog /Pages 2 0 R >>");
        StringBuilder kids = new StringBuilder();
        for (int i = 0; i < pageCount; i++) {
            kids.append(5 + 2 * i).append(" 0 R ");
        }
        objects.add("<< /Type /Pages /Kids [" + kids.toString().trim() + "] /Count " + pageCount + " >>");
        objects.add("<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica /Encoding /WinAnsiEncoding >>");
        objects.add("<< /Title (" + pdfText(title) + ") /Producer (Stand-in cloud) >>");
        for (int i = 0; i < pageCount; i++) {
            StringBuilder s = new StringBuilder();
            List<String> lines = pages.get(i);
            s.append("BT\n/F1 20 Tf\n56 780 Td\n(").append(pdfText(lines.get(0))).append(") Tj\n");
            s.append("/F1 11 Tf\n0 -34 Td\n14 TL\n");
            for (int l = 1; l < lines.size(); l++) {
                s.append('(').append(pdfText(lines.get(l))).append(") '\n");
            }
            s.append("ET\n");
            s.append("BT\n/F1 9 Tf\n56 40 Td\n(").append(pdfText(title + " - page " + (i + 1) + " of " + pageCount))
                    .append(") Tj\nET\n");
            byte[] stream = s.toString().getBytes(StandardCharsets.ISO_8859_1);
            objects.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 3 0 R >> >> /Contents "
                    + (6 + 2 * i) + " 0 R >>");
            objects.add("<< /Length " + stream.length + " >>\nstream\n" + s + "endstream");
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        writeLatin1(out, "%PDF-1.4\n");
        out.writeBytes(new byte[] {'%', (byte) 0xE2, (byte) 0xE3, (byte) 0xCF, (byte) 0xD3, '\n'});
        int[] offsets = new int[objects.size()];
        for (int i = 0; i < objects.size(); i++) {
            offsets[i] = out.size();
            writeLatin1(out, (i + 1) + " 0 obj\n" + objects.get(i) + "\nendobj\n");
        }
        int xref = out.size();
        StringBuilder x = new StringBuilder();
        x.append("xref\n0 ").append(objects.size() + 1).append('\n');
        x.append("0000000000 65535 f \n");
        for (int off : offsets) {
            x.append(String.format("%010d 00000 n \n", off));
        }
        x.append("trailer\n<< /Size ").append(objects.size() + 1).append(" /Root 1 0 R /Info 4 0 R >>\n");
        x.append("startxref\n").append(xref).append("\n%%EOF\n");
        writeLatin1(out, x.toString());
        return out.toByteArray();
    }

    private static String pdfText(String s) {
        return s.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)");
    }

    private static void writeLatin1(ByteArrayOutputStream out, String s) {
        out.writeBytes(s.getBytes(StandardCharsets.ISO_8859_1));
    }

    /**
     * A firmware image: one text header line naming what it is for
     * ("STANDIN-FIRMWARE kind=… target=… version=… size=…"), then size bytes from a generator
     * seeded by the header, so the same entry always gives the same bytes.
     */
    static byte[] firmware(String kind, String target, String version, int size) {
        String header = "STANDIN-FIRMWARE kind=" + kind + " target=" + target + " version=" + version
                + " size=" + size + "\n";
        byte[] head = header.getBytes(StandardCharsets.US_ASCII);
        byte[] out = new byte[head.length + size];
        System.arraycopy(head, 0, out, 0, head.length);
        byte[] body = new byte[size];
        new Random(header.hashCode()).nextBytes(body);
        System.arraycopy(body, 0, out, head.length, size);
        return out;
    }

    /** A small HTML page: a heading and paragraphs. */
    static byte[] html(String lang, String title, String... paragraphs) {
        StringBuilder s = new StringBuilder();
        s.append("<!DOCTYPE html>\n<html lang=\"").append(lang).append("\">\n<head>\n<meta charset=\"utf-8\">\n")
                .append("<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">\n<title>")
                .append(escape(title)).append("</title>\n</head>\n<body>\n<h1>").append(escape(title)).append("</h1>\n");
        for (String p : paragraphs) {
            if (p.startsWith("Q: ")) {
                s.append("<h3>").append(escape(p.substring(3))).append("</h3>\n");
            } else {
                s.append("<p>").append(escape(p)).append("</p>\n");
            }
        }
        s.append("</body>\n</html>\n");
        return s.toString().getBytes(StandardCharsets.UTF_8);
    }

    static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
