// Replaces RenderScript of the RenderScript support library (android.support.v8.renderscript, not
// served): only the context object the blur is created with; the work is done in Java on the
// bitmap's pixels (see ScriptIntrinsicBlur).
package android.support.v8.renderscript;

import android.content.Context;

public class RenderScript {

    private RenderScript() {
    }

    public static RenderScript create(Context context) {
        return new RenderScript();
    }

    /** Nothing native is held here; kept for the callers that release it after use. */
    public void destroy() {
    }
}
