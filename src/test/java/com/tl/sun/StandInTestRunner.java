package com.tl.sun;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;

/**
 * Robolectric's runner, which after each test lets the requests the test left running end within
 * it (AppStatics.settle): an answer arriving later would otherwise be handled while the next test
 * sets up its application, or reach the next test's server.
 */
public class StandInTestRunner extends RobolectricTestRunner {
    public StandInTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected void afterTest(FrameworkMethod method, Method bootstrappedMethod) {
        try {
            // AppStatics as the test's sandbox loads it
            Class.forName(AppStatics.class.getName(), true, bootstrappedMethod.getDeclaringClass().getClassLoader())
                    .getMethod("settle").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.afterTest(method, bootstrappedMethod);
    }
}
