/*
 * Contract for a tag-keyed event bus whose posted events each carry an int tag.
 */
package com.quanovan.qeventbus;

public interface EventBus {

    interface Event2 {
        int getTag();
    }

    void register(Object subscriber,String tag);

    void unregister(Object subscriber,String tag);

    void post(Event2 event);

    void postSticky(Event2 event);
}
