/*
 * Holds shared string constants: a generated class name, two method names and a package name.
 */
package com.selbevan.annotation;

public interface PermissionConstants {
    String GENERATED_CLASS_NAME = "Gen";//生成的类名称

    String GET_PERMISSIONS_METHOD = "getPermissions";//获取接口实体权限集合的方法名称

    String DO_GRANTED_METHOD = "doGranted";//权限通过后执行的方法名称

    String PERMISSION_PACKAGE = "me.selbevan.permission";
}
