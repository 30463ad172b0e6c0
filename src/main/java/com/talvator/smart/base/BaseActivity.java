package com.talvator.smart.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/**
 * 所有 Activity 的基类
 * Registers the activity with EventBus when its class (or a superclass) has a public @Subscribe
 * method; EventBus refuses to register a class without one.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected String TAG = getClass().getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (hasSubscribeMethod(getClass()) && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Walks up the class hierarchy, stopping at the framework classes as EventBus does.
     */
    static boolean hasSubscribeMethod(Class<?> clazz) {
        while (clazz != null) {
            String name = clazz.getName();
            if (name.startsWith("android.") || name.startsWith("androidx.")
                    || name.startsWith("java.") || name.startsWith("javax.")) {
                return false;
            }
            for (Method method : clazz.getDeclaredMethods()) {
                if (method.isAnnotationPresent(Subscribe.class) && Modifier.isPublic(method.getModifiers())) {
                    return true;
                }
            }
            clazz = clazz.getSuperclass();
        }
        return false;
    }
}
