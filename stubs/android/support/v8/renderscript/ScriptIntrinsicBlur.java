// Replaces ScriptIntrinsicBlur of the RenderScript support library (android.support.v8.renderscript,
// not served): blurs the input allocation into the output one, in Java, with three passes of a
// horizontal and vertical box blur (close to a Gaussian blur of the given radius) over each of the
// four channels, edges clamped.
package android.support.v8.renderscript;

public class ScriptIntrinsicBlur {
    private float radius = 5f;
    private Allocation input;

    private ScriptIntrinsicBlur() {
    }

    public static ScriptIntrinsicBlur create(RenderScript rs, Element e) {
        return new ScriptIntrinsicBlur();
    }

    /** The blur radius, more than 0 and at most 25. */
    public void setRadius(float radius) {
        if (radius <= 0 || radius > 25) {
            throw new IllegalArgumentException("Radius out of range (0 < r <= 25).");
        }
        this.radius = radius;
    }

    public void setInput(Allocation input) {
        this.input = input;
    }

    public void forEach(Allocation output) {
        if (input == null) {
            throw new IllegalStateException("No input set");
        }
        int w = input.width;
        int h = input.height;
        if (output.width != w || output.height != h) {
            throw new IllegalArgumentException("Input and output sizes differ");
        }
        // Three box passes of half-width r give about the spread of a Gaussian with sigma = radius / 2.
        int r = Math.max(1, Math.round(radius / 2f));
        int[] src = input.pixels.clone();
        int[] tmp = new int[src.length];
        for (int pass = 0; pass < 3; pass++) {
            boxBlur(src, tmp, w, h, r, true);
            boxBlur(tmp, src, w, h, r, false);
        }
        System.arraycopy(src, 0, output.pixels, 0, src.length);
    }

    /** One box pass along rows (horizontal) or columns, from src into dst. */
    private static void boxBlur(int[] src, int[] dst, int w, int h, int r, boolean horizontal) {
        int lines = horizontal ? h : w;
        int length = horizontal ? w : h;
        int window = 2 * r + 1;
        for (int line = 0; line < lines; line++) {
            int base = horizontal ? line * w : line;
            int step = horizontal ? 1 : w;
            int a = 0, red = 0, green = 0, blue = 0;
            for (int i = -r; i <= r; i++) {
                int p = src[base + clamp(i, length) * step];
                a += p >>> 24;
                red += (p >> 16) & 0xff;
                green += (p >> 8) & 0xff;
                blue += p & 0xff;
            }
            for (int i = 0; i < length; i++) {
                dst[base + i * step] = ((a / window) << 24) | ((red / window) << 16)
                        | ((green / window) << 8) | (blue / window);
                int out = src[base + clamp(i - r, length) * step];
                int in = src[base + clamp(i + r + 1, length) * step];
                a += (in >>> 24) - (out >>> 24);
                red += ((in >> 16) & 0xff) - ((out >> 16) & 0xff);
                green += ((in >> 8) & 0xff) - ((out >> 8) & 0xff);
                blue += (in & 0xff) - (out & 0xff);
            }
        }
    }

    private static int clamp(int i, int length) {
        return i < 0 ? 0 : (i >= length ? length - 1 : i);
    }

    /** Nothing native is held here; kept for the callers that release it after use. */
    public void destroy() {
    }
}
