/*
 * Sends feedback as user 10001. Text of only spaces is refused with a toast, and after awaitCalls
 * nothing has reached the server. Real text closes the screen and is stored as a pair: the user
 * id, as a string, and the text.
 */
package com.melletix.personal_lib.activity;

import android.widget.EditText;

import com.melletix.personal_lib.PersonalTest;
import com.melletix.personal_lib.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class FeedbackActivityTest extends PersonalTest {

    @Test
    public void feedbackIsSentAndEmptyTextRefused() throws Exception {
        logIn("01711000001", "secret1");
        FeedbackActivity a = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.et_content)).setText("   ");
        click(a.findViewById(R.id.btn_submit));
        assertEquals("Please enter your feedback.", toast());
        // Waiting for calls first means a request sent late would still show up in the check
        // below.
        awaitCalls();
        assertTrue(server.store().suggestions.isEmpty());

        ((EditText) a.findViewById(R.id.et_content)).setText("More cricket videos, please.");
        click(a.findViewById(R.id.btn_submit));
        await(a::isFinishing);
        assertEquals("Sent successfully.", toast());
        assertArrayEquals(new String[]{"10001", "More cricket videos, please."}, server.store().suggestions.get(0));
    }
}
