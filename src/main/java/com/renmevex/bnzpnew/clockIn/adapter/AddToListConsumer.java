/*
 * RxJava consumer that appends each received item to a list given at creation, casting it to
 * String; a non-String item throws ClassCastException.
 */
package com.renmevex.bnzpnew.clockIn.adapter;

import io.reactivex.functions.Consumer;

import java.util.List;

final class AddToListConsumer implements Consumer {
  private final List list;

  private AddToListConsumer(List list) {
    this.list = list;
  }

  static Consumer create(List list) {
    return new AddToListConsumer(list);
  }

  @Override
  public void accept(Object it) {
    list.add((String) it);
  }
}
