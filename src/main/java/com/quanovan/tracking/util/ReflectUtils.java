/*
 * Reads a field by name from an object through reflection, searching the object's own class first
 * and then each superclass up to, but not including, java.lang.Object.
 */
package com.quanovan.tracking.util;

import java.lang.reflect.Field;

/*
 * 功能描述: 关于反射的一些操作类
 */
public class ReflectUtils {


    //尝试从object对象中获取attr属性名（一直往超父类循环）的值。
    public static Object getObjAttr(String attr, Object object){
        // A null object throws here.
        Class<?> objectClass = object.getClass();
        Object value = null;
        boolean isSuccess = false;
        while (objectClass != null &&!objectClass.getName().toLowerCase().equals("java.lang.object")){
            Field[] fields =objectClass.getDeclaredFields();
            for(Field field : fields ){
                // The first match in the nearest class wins, so a subclass field hides a
                // same-named superclass field.
                if(field.getName().equals(attr)){
                    try{
                        // Access is opened only for the read and then reset to its earlier state.
                        boolean wasAccessible=field.isAccessible();
                        if(!wasAccessible){
                            field.setAccessible(true);
                        }
                        value = field.get(object);
                        if(!wasAccessible){
                            field.setAccessible(false);
                        }
                    }catch (Exception e){
                        // A failed read leaves value null, yet isSuccess is still set, so the
                        // search stops at this class.
                        e.printStackTrace();
                    }
                    isSuccess = true;
                    break;
                }
            }
            if(!isSuccess){
                objectClass = objectClass.getSuperclass();
            }else{
                break;
            }
        }

        // Null means either no such field, a failed read, or a field whose value is null.
        return value;
    }

}
