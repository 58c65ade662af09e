/*
 * Drives GameActivity end to end under Robolectric. The SDK is pointed at a local ReleaseServer,
 * the splash is allowed to run out, and then each button is pressed in layout order. After each
 * press the test answers any dialog, waits for the answer, and prints only the new text.
 */
package com.dralato.example;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dralato.release.GameTestBase;
import com.dralato.release.api.Url;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import stubs.ReleaseServer;

/**
 * Plays the example game under Robolectric against the stand-in release server: presses each
 * button in order, answers the stand-in dialogs, and prints what the game was told.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayExample {

    @Test
    public void play() throws Exception {
        // Set before the activity is built, so every SDK request goes to this server.
        Url.BASE_URL = ReleaseServer.start();
        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        // Two seconds of main-looper time let the splash end and onSplashStop build the buttons.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        LinearLayout layout = (LinearLayout) ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
        TextView answers = (TextView) layout.getChildAt(layout.getChildCount() - 1);
        // The last child is the answers view, so the loop stops one short of it.
        for (int i = 0; i < layout.getChildCount() - 1; i++) {
            Button button = (Button) layout.getChildAt(i);
            String word = button.getText().toString();
            int before = answers.length();
            button.performClick();
            if (word.equals("Login")) {
                GameTestBase.confirmDialog("player1");
            } else if (word.equals("Exit")) {
                GameTestBase.confirmDialog(null);
            }
            // Only Login and Pay must wait for a new line; for any other button the condition
            // holds at once.
            GameTestBase.idleUntil(() -> answers.length() > before || !word.equals("Login") && !word.equals("Pay"));
            System.out.print("[" + word + "]\n" + answers.getText().subSequence(before, answers.length()));
        }
    }
}
