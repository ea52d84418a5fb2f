/*
 * Hands out one shared EventBus, created lazily on the first call; the second null check under the
 * class lock stops two threads from both assigning it.
 */
package com.quanovan.qeventbus;

public class EventBusProvider {

    private static EventBus instance;

    public static EventBus getEventBus(){
        if(instance == null){
            synchronized (EventBusProvider.class){
                if(instance == null){
                    instance=RxEventBus.getInstance();
                }
            }
        }
        return instance;
    }
}
