// Stand-in for the customer-service SDK's internal helper com.qiyukf.nimlib.i.c (obfuscated, no
// public name): a(message) inserts a received message into the local store.
package com.qiyukf.nimlib.i;

public class c {

    public static void a(a message) {
        f.save(message);
    }
}
