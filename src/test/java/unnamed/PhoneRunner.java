package unnamed;

import org.junit.runners.BlockJUnit4ClassRunner;
import org.junit.runners.model.InitializationError;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.app.classloader.MIDletClassLoader;

// Runs a test class inside the phone: the game is started in MicroEmulator's headless host,
// and the test class is loaded by the MIDlet's own class loader, as the game's classes are.
public final class PhoneRunner extends BlockJUnit4ClassRunner {

    private static MIDletClassLoader loader;

    public PhoneRunner(Class<?> test) throws InitializationError {
        super(load(test));
    }

    /**
     * Synchronized so the emulator starts only once, whichever test class comes first.
     */
    private static synchronized Class<?> load(Class<?> test) throws InitializationError {
        try {
            if (loader == null) {
                // A 240 × 320 screen; the MIDlet's properties come from game.jad.
                Headless.main(new String[] { "--resizableDevice", "240", "320", "game.GameMidlet", "--propertiesjad",
                        "game.jad" });
                // Waits at most 5 s (100 × 50 ms) for the MIDlet to exist.
                for (int i = 0; i < 100 && MIDletBridge.getCurrentMIDlet() == null; i++) {
                    Thread.sleep(50);
                }
                loader = (MIDletClassLoader) MIDletBridge.getCurrentMIDlet().getClass().getClassLoader();
                // The JUnit annotations load as they are, so the runner still finds them on the
                // test class.
                loader.disableClassPreporcessing(org.junit.Test.class);
                loader.disableClassPreporcessing(org.junit.BeforeClass.class);
                loader.disableClassPreporcessing(org.junit.runner.RunWith.class);
                // the tests share the host's own classes with the game
                String[] host = { "org.microemu.MIDletBridge", "org.microemu.MIDletContext", "org.microemu.Injected",
                        "org.microemu.app.ui.Message", "org.microemu.app.ui.MessageListener" };
                for (int i = 0; i < host.length; i++) {
                    loader.disableClassPreporcessing(host[i]);
                }
            }
            // Loaded by the MIDlet's loader, so the test's static fields are the very ones the
            // game uses.
            return loader.loadClass(test.getName());
        } catch (Exception e) {
            throw new InitializationError(e);
        }
    }
}
