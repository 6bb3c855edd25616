/*
 * Checks two SRT readers on one three-cue text, and showSRT, which puts the cue for a playback
 * time on two TextViews. parseSrt2 reads a stream, keeps milliseconds and splits a cue's two lines
 * into body and body2. parseSrt reads a file path, drops the milliseconds and joins the lines with
 * a newline into one body.
 */
package com.melletix.news_lib.widget;

import android.view.View;
import android.widget.TextView;

import com.zendaren.commonlib.util.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class SrtParserTest {

    /**
     * Three cues: one with two lines, one with one line, and one past the hour mark, so the hours
     * field is read (1 h = 3600000 ms).
     */
    private static final String FILE = "1\n00:00:01,000 --> 00:00:02,500\nKick-off\nThe crowd is loud\n\n"
            + "2\n00:01:02,500 --> 00:01:05,000\nA goal!\n\n"
            + "3\n01:00:00,000 --> 01:00:01,250\nFull time\nThanks for watching\n";

    private final TextView line1 = new TextView(AppUtils.getContext());
    private final TextView line2 = new TextView(AppUtils.getContext());

    /**
     * Shows the cue for that time on both views and returns their texts as "first|second", with
     * "-" for a view that is not visible.
     */
    private String showAt(ArrayList<SRT> cues, int ms) {
        new SrtParser().showSRT(ms, line1, line2, cues);
        return (line1.getVisibility() == View.VISIBLE ? line1.getText() : "-") + "|"
                + (line2.getVisibility() == View.VISIBLE ? line2.getText() : "-");
    }

    @Test
    public void readsEveryCueAndShowsEachOnlyInItsTime() {
        ArrayList<SRT> cues = new ArrayList<>();
        new SrtParser().parseSrt2(cues, new ByteArrayInputStream(FILE.getBytes(StandardCharsets.UTF_8)));
        assertEquals(3, cues.size());
        // 00:01:02,500 gives 62 s × 1000 + 500 = 62500 ms.
        assertEquals(62500, cues.get(1).getBeginTime());
        assertEquals(65000, cues.get(1).getEndTime());
        assertEquals(3601250, cues.get(2).getEndTime());
        assertEquals("Full time", cues.get(2).getSrtBody());
        assertEquals("Thanks for watching", cues.get(2).getSrtBody2());

        // 1500 falls in the first cue (1000 to 2500); 30000 and 600000 fall between cues and
        // 3700000 after the last, so both views are hidden; a one-line cue hides the second view.
        assertEquals("Kick-off|The crowd is loud", showAt(cues, 1500));
        assertEquals("-|-", showAt(cues, 30000));
        assertEquals("A goal!|-", showAt(cues, 63000));
        assertEquals("-|-", showAt(cues, 600000));
        assertEquals("Full time|Thanks for watching", showAt(cues, 3600500));
        assertEquals("-|-", showAt(cues, 3700000));
    }

    @Test
    public void readsEveryCueOfAFileToTheSecond() throws Exception {
        File file = File.createTempFile("cues", ".srt");
        Files.write(file.toPath(), FILE.getBytes(StandardCharsets.UTF_8));
        ArrayList<SRT> cues = new ArrayList<>();
        SrtParser.parseSrt(file.getPath(), cues);
        // Here 00:00:02,500 is read as 2000 and 00:01:02,500 as 62000: this reader keeps whole
        // seconds only.
        assertEquals(1000, cues.get(0).getBeginTime());
        assertEquals(2000, cues.get(0).getEndTime());
        assertEquals(62000, cues.get(1).getBeginTime());
        assertEquals(65000, cues.get(1).getEndTime());
        assertEquals("A goal!", cues.get(1).getSrtBody());
        assertEquals(3, cues.size());
        assertEquals(3601000, cues.get(2).getEndTime());
        assertEquals("Full time\nThanks for watching", cues.get(2).getSrtBody());
    }
}
