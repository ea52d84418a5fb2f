/*
 * Declares an entity class with no fields or methods of its own.
 */
package com.renmevex.bnzpnew.greenbeanmall.beanmall.entity;

public class BeanBalanceEntity {
}
