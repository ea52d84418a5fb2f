package com.quanovan.qtsim.nimdemo;

/**
 * Remembers whether the IM SDK and UI kit have been set up in this process (QtsSimManager calls
 * init once the main process is configured).
 */
public class SdkInitManager {

    private boolean inited;

    private SdkInitManager() {
    }

    public static SdkInitManager getInstance() {
        return InstanceHolder.instance;
    }

    public void init(boolean inited) {
        this.inited = inited;
    }

    private static class InstanceHolder {
        private static final SdkInitManager instance = new SdkInitManager();
    }
}
