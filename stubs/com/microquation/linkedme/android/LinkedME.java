// Stand-in for the LinkedME deep-link SDK (com.microquation.linkedme, not served). The code only
// switches immediate link handling on; it registers no link handler, and no link service is
// reachable here, so no link is ever delivered.
package com.microquation.linkedme.android;

public class LinkedME {
    private static final LinkedME INSTANCE = new LinkedME();

    private volatile boolean immediate;

    private LinkedME() {
    }

    public static LinkedME getInstance() {
        return INSTANCE;
    }

    public void setImmediate(boolean immediate) {
        this.immediate = immediate;
    }
}
