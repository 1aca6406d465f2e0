// Stand-in for the bundled text recogniser (the on-device OCR library whose binder proxy is TextRecognizerProxy).
// It hands the frame to Tesseract (Debian's tesseract-ocr) when that is installed; without it, it finds no text.
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Rect;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Reads the lines of text in an image, each with its bounding box in pixels. */
public final class TextRecognizerClient {
    /** Set once the OCR program turned out to be missing. */
    static volatile boolean unavailable;

    public static final class Line {
        public final String text;
        public final Rect box;

        Line(String text, Rect box) {
            this.text = text;
            this.box = box;
        }
    }

    /** The lines found, top to bottom; empty when no recogniser is available. */
    public List process(Bitmap image) throws IOException, InterruptedException {
        if (unavailable) return new ArrayList();
        Process process;
        try {
            process = new ProcessBuilder("tesseract", "stdin", "stdout", "tsv")
                    .redirectError(ProcessBuilder.Redirect.DISCARD).start();
        } catch (IOException e) {
            unavailable = true;
            return new ArrayList();
        }
        int w = image.getWidth();
        int h = image.getHeight();
        int[] pixels = new int[w * h];
        image.getPixels(pixels, 0, w, 0, 0, w, h);
        // A binary PGM of the luma.
        byte[] gray = new byte[w * h];
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            gray[i] = (byte) ((((p >> 16) & 0xff) * 299 + ((p >> 8) & 0xff) * 587 + (p & 0xff) * 114) / 1000);
        }
        try (OutputStream in = process.getOutputStream()) {
            in.write(("P5\n" + w + " " + h + "\n255\n").getBytes("US-ASCII"));
            in.write(gray);
        }
        // Words (level 5) grouped by block, paragraph and line.
        Map<String, Object[]> lines = new LinkedHashMap<>();
        try (BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream(), "UTF-8"))) {
            for (String row; (row = out.readLine()) != null; ) {
                String[] f = row.split("\t", -1);
                if (f.length < 12 || !f[0].equals("5") || f[11].trim().isEmpty()) continue;
                int left = Integer.parseInt(f[6]);
                int top = Integer.parseInt(f[7]);
                Rect word = new Rect(left, top, left + Integer.parseInt(f[8]), top + Integer.parseInt(f[9]));
                String key = f[2] + "/" + f[3] + "/" + f[4];
                Object[] line = lines.get(key);
                if (line == null) {
                    lines.put(key, new Object[]{new StringBuilder(f[11]), word});
                } else {
                    ((StringBuilder) line[0]).append(' ').append(f[11]);
                    ((Rect) line[1]).union(word);
                }
            }
        }
        process.waitFor();
        ArrayList result = new ArrayList(lines.size());
        for (Object[] line : lines.values()) {
            result.add(new Line(line[0].toString(), (Rect) line[1]));
        }
        return result;
    }
}
