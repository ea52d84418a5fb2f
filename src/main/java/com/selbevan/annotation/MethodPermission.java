/*
 * Declares a method-level annotation that is kept in class files but not visible through runtime
 * reflection.
 */
package com.selbevan.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 权限注解，用在普通方法上，用于申请权限
 */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface MethodPermission {
    /**
     * Falls back to PermissionConstants.PERMISSION_PACKAGE when no value is given.
     */
    String value() default PermissionConstants.PERMISSION_PACKAGE;
}
