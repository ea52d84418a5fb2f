package com.renmevex.bnzpnew.start;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.Sandbox;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;

/**
 * Robolectric as the start needs it: before Robolectric creates the app's Application from the
 * manifest, StartEnvironment (loaded in the test's sandbox) brings up the backend stand-in,
 * points AppConfig at it and registers ARouter's route tables; and the app's classes are listed
 * as the APK's dex (ShadowDexFile). Use it for tests that go through the real Application.
 */
public class StartRunner extends RobolectricTestRunner {

    public StartRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected Class<?>[] getExtraShadows(FrameworkMethod method) {
        Class<?>[] shadows = super.getExtraShadows(method);
        Class<?>[] all = Arrays.copyOf(shadows, shadows.length + 1);
        all[shadows.length] = ShadowDexFile.class;
        return all;
    }

    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        Class<?> environment = sandbox.getRobolectricClassLoader().loadClass(StartEnvironment.class.getName());
        try {
            environment.getMethod("beforeApplication").invoke(null);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        super.beforeTest(sandbox, method, bootstrappedMethod);
    }
}
