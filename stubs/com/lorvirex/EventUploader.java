// Stand-in for the analytics SDK's event uploader (its server, ApiUrls.trackingUrl, is an outside
// service): behaves as an uploader that is offline. upload() sends nothing and leaves the batch in
// EventReporter as it is.
package com.lorvirex;

public class EventUploader {

    private static final EventUploader instance = new EventUploader();

    private EventUploader() {
    }

    public static EventUploader getInstance() {
        return instance;
    }

    public void upload() {
    }
}
