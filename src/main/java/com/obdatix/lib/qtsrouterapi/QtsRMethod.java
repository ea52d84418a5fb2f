/*
 * Builds a table from key to class at startup and invokes annotated methods by key through
 * reflection. init scans the app's dex file for classes whose names contain a fixed package
 * string, creates each one as a MapPutter, and lets each put its entries into the shared routeMap.
 * call looks the key up in that map and runs the method whose MethodKey annotation carries the
 * same key. init must run before call; until then the map is empty and every call returns null.
 */
package com.obdatix.lib.qtsrouterapi;

import android.content.Context;
import android.support.annotation.Keep;
import android.util.Log;

import com.obdatix.lib.routerbase.annotation.MethodKey;
import com.obdatix.lib.routerbase.template.MapPutter;

import dalvik.system.DexFile;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Keep
public final class QtsRMethod {

    private Map<String,Class> routeMap=new HashMap<>();

    private QtsRMethod(){}

    public static QtsRMethod getInstance(){
        return InstanceHolder.instance;
    }

    /**
     * The holder class delays creating the single instance until getInstance is first called,
     * relying on class initialization.
     */
    private static class InstanceHolder{
        private static final QtsRMethod instance=new QtsRMethod();
    }

    public void init(Context context){
        initRouteMap(context);
    }

    private void initRouteMap(Context context){
        List<MapPutter> list=getRouteMapFactory(context);
        for (MapPutter t:list){
            t.putMap(routeMap);
        }
        Log.i("","");
    }

    private List<MapPutter> getRouteMapFactory(Context context){
        List<MapPutter> mClassListFactory=new ArrayList<>();
        /*遍历所有方法的类*/
        List<String> clazz=getClassName(context,"com.obdatix.lib.router.map");
        // A class that is missing, inaccessible or cannot be instantiated is skipped after its
        // stack trace is printed, so the list can be shorter than the scan result.
        for (String s: clazz){
            try {
                mClassListFactory.add((MapPutter)  Class.forName(s).newInstance());
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            }
        }
        return mClassListFactory;
    }


    public List<String> getClassName(Context context, String classNamePre) {
        List<String> classNameList = new ArrayList<>();
        try {
            String packageCodePath = context.getPackageCodePath();
            DexFile df = new DexFile(packageCodePath);
            Enumeration<String> enumeration = df.entries();
            while (enumeration.hasMoreElements()) {
                String className = enumeration.nextElement();
                // Matches by substring, not prefix, so a name containing the text anywhere is
                // kept; an IOException while opening the dex file yields an empty list.
                if (className.contains(classNamePre)) {
                    classNameList.add(className);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();

        }

        return classNameList;
    }

    public <T> T call(String key, Object... params){
        Class c=routeMap.get(key);
        if (c!=null){
            // The first method whose annotation key equals the lookup key is invoked with the
            // Class object as receiver, which reflection ignores for static methods; if that call
            // throws one of the caught exceptions the search goes on, and null is returned when
            // nothing succeeds.
            for (Method m:c.getDeclaredMethods()){
                MethodKey methodKey=m.getAnnotation(MethodKey.class);
                if (methodKey!=null&&key.equals(methodKey.key())){
                    try {
                        return (T) m.invoke(c,params);
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    } catch (InvocationTargetException e) {
                        e.printStackTrace();
                    }catch (ClassCastException e){
                        e.printStackTrace();
                    }
                }
            }
        }
        return null;
    }

}
