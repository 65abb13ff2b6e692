package io.proxy.random;

import android.app.Activity;

import androidx.lifecycle.component.IActivityLifecycle;

import java.io.Serializable;
import java.util.HashMap;

import unnamed.LogUtil;

public class ProxyRegistry implements Serializable {
    private static HashMap<String, String> classNameMap = new HashMap<>();

	static {
        classNameMap.put(LogUtil.decode(""), LogUtil.decode(""));
        classNameMap.put(LogUtil.decode(""), LogUtil.decode(""));
        classNameMap.put(LogUtil.decode(""), LogUtil.decode(""));
        classNameMap.put(LogUtil.decode(""), LogUtil.decode(""));
        classNameMap.put(LogUtil.decode(""), LogUtil.decode(""));
        classNameMap.put(LogUtil.decode(""), LogUtil.decode(""));
        classNameMap.put(LogUtil.decode(""), LogUtil.decode(""));
        classNameMap.put(LogUtil.decode(""), LogUtil.decode(""));
        classNameMap.put(LogUtil.decode(""), LogUtil.decode(""));
        classNameMap.put(LogUtil.decode(""), LogUtil.decode(""));
        classNameMap.put(LogUtil.decode(""), LogUtil.decode(""));
        classNameMap.put(LogUtil.decode(""), LogUtil.decode(""));
        classNameMap.put(LogUtil.decode(""), LogUtil.decode(""));
        classNameMap.put(LogUtil.decode(""), LogUtil.decode(""));
        classNameMap.put(LogUtil.decode(""), LogUtil.decode(""));
        classNameMap.put(LogUtil.decode(""), LogUtil.decode(""));
        classNameMap.put(LogUtil.decode(""), LogUtil.decode(""));
        classNameMap.put(LogUtil.decode(""), LogUtil.decode(""));
        classNameMap.put(LogUtil.decode(""), LogUtil.decode(""));
        classNameMap.put(LogUtil.decode(""), LogUtil.decode(""));
        classNameMap.put(LogUtil.decode(""), LogUtil.decode(""));
        classNameMap.put(LogUtil.decode(""), LogUtil.decode(""));
        classNameMap.put(LogUtil.decode(""), LogUtil.decode(""));
        classNameMap.put(LogUtil.decode(""), LogUtil.decode(""));
        classNameMap.put(LogUtil.decode(""), LogUtil.decode(""));
        classNameMap.put(LogUtil.decode(""), LogUtil.decode(""));
        classNameMap.put(LogUtil.decode(""), LogUtil.decode(""));
        classNameMap.put(LogUtil.decode(""), LogUtil.decode(""));
        classNameMap.put(LogUtil.decode(""), LogUtil.decode(""));
        classNameMap.put(LogUtil.decode(""), LogUtil.decode(""));
    }
    
    public static String getClassName(String appid){
        return classNameMap.get(appid);
    }
    
    public static IActivityLifecycle getProxy(String className) {
        try {
            Class clazz = Class.forName(className);
            return (IActivityLifecycle) clazz.newInstance();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static boolean isOA(Activity activity){
        return classNameMap.containsValue(activity.getClass().getName());
    }
}
