package com.txsw.game.mz;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start. Robolectric is the Android host here: this builds the activity named by the first argument as the
 * launcher does and prints the texts its screen shows, one line a view ("[off]" for a disabled view,
 * "[selected]" for a selected one). Given a Runnable class instead (the README's example), it runs that.
 * <pre>mvn -q test-compile exec:java -Dexec.args=com.bytedance.mtesttools.act.AdnListActivity</pre>
 */
public class Start {

    public static void main(String[] args) {
        // A system property, because Robolectric loads the nested class again in its own class loader.
        System.setProperty("start.target", args[0]);
        Result result = new JUnitCore().run(Screen.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        // Robolectric leaves threads behind that would keep exec:java waiting.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Screen {

        @Test
        @SuppressWarnings("unchecked")
        public void show() throws Exception {
            Class<?> target = Class.forName(System.getProperty("start.target"));
            if (!Activity.class.isAssignableFrom(target)) {
                ((Runnable) target.getDeclaredConstructor().newInstance()).run();
                return;
            }
            Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
            Activity activity = Robolectric.buildActivity((Class<Activity>) target, launch).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            View decor = activity.getWindow().getDecorView();
            decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, 1080, 2400);
            print(decor);
        }

        private static void print(View view) {
            if (!view.isShown()) {
                return;
            }
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                System.out.println(((TextView) view).getText()
                        + (view.isEnabled() ? "" : " [off]") + (view.isSelected() ? " [selected]" : ""));
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    print(group.getChildAt(i));
                }
            }
        }
    }
}
