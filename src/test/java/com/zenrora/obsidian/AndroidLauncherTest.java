/*
 * Robolectric tests of the Android launcher activity. Each test starts from a freshly set-up
 * activity and checks what the activity handed to the game, what it logged for ads and what it
 * wrote to the Firebase database. Log counts come from ShadowLog, filtered by tag and message
 * prefix. Database values are read back through a listener.
 */
package com.zenrora.obsidian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.zenrora.UpDown.Firebase.Data;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidGraphics.class)
public class AndroidLauncherTest {
    private AndroidLauncher launcher;
    private FirebaseUser user;

    @Before
    public void startApp() {
        // Clearing the captured log first makes every count start at zero for this test, so the
        // first test can expect exactly one "initialized" and one "loaded" entry.
        ShadowLog.clear();
        launcher = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
        user = FirebaseAuth.getInstance().getCurrentUser();
    }

    /**
     * Walks child keys from the root, e.g. read(uid, "userdata", "name"), and returns the first
     * value delivered before addValueEventListener returns; if none has arrived by then, get(0)
     * throws IndexOutOfBoundsException.
     */
    private Object read(String... path) {
        final List<Object> values = new ArrayList<>();
        com.google.firebase.database.DatabaseReference ref = FirebaseDatabase.getInstance().getReference();
        for (String key : path) ref = ref.child(key);
        ref.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                values.add(dataSnapshot.getValue(Object.class));
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });
        return values.get(0);
    }

    private int logCount(String tag, String start) {
        int n = 0;
        // Counts entries under the tag whose message starts with the prefix, so "loaded" matches
        // any message beginning with that word.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) if (item.msg.startsWith(start)) n++;
        return n;
    }

    @Test
    public void startRunsTheGameWithTheActivityAsBothHandlersAndWritesTheUser() {
        Obsidian game = (Obsidian) launcher.getApplicationListener();
        assertEquals(1920, (int) ReflectionHelpers.getField(game, "w"));
        assertEquals(1080, (int) ReflectionHelpers.getField(game, "h"));
        // The same activity object serves as both the ad handler and the database handler.
        assertSame(launcher, ReflectionHelpers.getField(game, "adHandler"));
        assertSame(launcher, ReflectionHelpers.getField(game, "databaseHandler"));
        assertEquals(1, logCount("MobileAds", "initialized"));
        assertEquals(1, logCount("InterstitialAd", "loaded"));
        assertEquals(user.getDisplayName(), read(user.getUid(), "userdata", "name"));
        assertEquals(user.getEmail(), read(user.getUid(), "userdata", "email"));
    }

    @Test
    public void showAdShowsTheInterstitialAndLoadsTheNext() {
        launcher.showAd();
        assertEquals(1, logCount("InterstitialAd", "shown"));
        // The load done at start plus the one after showing make two.
        assertEquals(2, logCount("InterstitialAd", "loaded"));
    }

    @Test
    public void savedDataComesBackAndOutsideChangesArePickedUp() {
        Data data = new Data();
        launcher.updateData(data);
        assertSame(data, launcher.getData());

        Data fromElsewhere = new Data();
        // This write goes straight to uid/appdata, not through updateData, and getData must still
        // return it.
        FirebaseDatabase.getInstance().getReference().child(user.getUid()).child("appdata").setValue(fromElsewhere);
        assertSame(fromElsewhere, launcher.getData());
        assertTrue(read(user.getUid(), "appdata") instanceof Data);
    }
}
