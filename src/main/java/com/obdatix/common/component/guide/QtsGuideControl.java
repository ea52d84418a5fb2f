package com.obdatix.common.component.guide;

/**
 * Process-wide switch for guides: screens turn canShowGuide off while a popup of their own is
 * showing, so no guide is laid over it.
 */
public class QtsGuideControl {

    private static volatile QtsGuideControl instance;

    public boolean canShowGuide = true;

    private QtsGuideControl() {
    }

    public static QtsGuideControl getInstance() {
        if (instance == null) {
            synchronized (QtsGuideControl.class) {
                if (instance == null) {
                    instance = new QtsGuideControl();
                }
            }
        }
        return instance;
    }
}
