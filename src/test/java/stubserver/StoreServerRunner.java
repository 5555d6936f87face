/*
 * A Robolectric runner, used through @RunWith, that starts StoreServer once when the runner is
 * built, before any sandbox or Application exists. It also keeps the stubserver package out of
 * Robolectric's instrumenting class loader.
 */
package stubserver;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Robolectric runner that starts the replacement store server before the app's Application is
 * created (its onCreate already fetches), and shares the one server with every test's sandbox.
 */
public class StoreServerRunner extends RobolectricTestRunner {

    public StoreServerRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        StoreServer.ensureStarted();
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        // doNotAcquirePackage makes every sandbox load stubserver classes from the parent class
        // loader. StoreServer's static state, and with it the running server, is therefore one
        // copy for all tests rather than one per sandbox.
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("stubserver.")
                .build();
    }
}
