/*
 * Declares a type-level annotation, kept in class files only, whose value must list the permission
 * strings.
 */
package com.selbevan.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 权限注解，用在接口中，用于申请权限
 */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface RequirePermissions {
    String[] value();
}
