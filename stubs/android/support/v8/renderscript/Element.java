// Replaces Element of the RenderScript support library (android.support.v8.renderscript, not
// served): the pixel format of an allocation; only the 8-bit RGBA one the code asks for.
package android.support.v8.renderscript;

public class Element {

    private Element() {
    }

    public static Element U8_4(RenderScript rs) {
        return new Element();
    }
}
