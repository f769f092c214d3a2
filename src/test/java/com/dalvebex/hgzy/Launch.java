package com.dalvebex.hgzy;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvebex.hgzy.ui.main.TabBarActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.BackendServer;

/**
 * Starts the backend stand-in on port 8088 and launches the app under Robolectric as the system
 * does (SLApplication from the manifest, then the launcher TabBarActivity), then prints the texts
 * the first screen shows. Run from the project root:
 * mvn -q test-compile exec:java -Dexec.mainClass=com.dalvebex.hgzy.Launch -Dexec.classpathScope=test
 */
public class Launch {

    public static void main(String[] args) throws Exception {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        BackendServer.start(8088);
        // Robolectric needs androidx.test.monitor, which the build unpacks outside Maven's class path.
        List<URL> urls = new ArrayList<URL>(Arrays.asList(((URLClassLoader) Launch.class.getClassLoader()).getURLs()));
        urls.add(new File("target/monitor/classes.jar").toURI().toURL());
        ClassLoader loader = new URLClassLoader(urls.toArray(new URL[0]), ClassLoader.getPlatformClassLoader());
        Thread.currentThread().setContextClassLoader(loader);
        loader.loadClass("org.junit.runner.JUnitCore").getMethod("main", String[].class)
                .invoke(null, (Object) new String[]{FirstScreen.class.getName()});
    }

    @RunWith(RobolectricTestRunner.class)
    public static class FirstScreen {
        @Test
        public void show() throws Exception {
            TabBarActivity activity = Robolectric.buildActivity(TabBarActivity.class).setup().get();
            // Lets the first requests to the stand-in answer.
            for (int i = 0; i < 30; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            System.out.println("First screen of " + activity.getClass().getSimpleName() + ":");
            print(activity.getWindow().getDecorView());
        }

        private static void print(View view) {
            if (!view.isShown()) {
                return;
            }
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                System.out.println("  " + ((TextView) view).getText());
            } else if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    print(((ViewGroup) view).getChildAt(i));
                }
            }
        }
    }
}
