/*
 * Exercises the page bridge and the clients that WebViewActivity installs on its inner WebView.
 * Before each test, a user and the bn language are saved and the activity is opened on a shop URL.
 * callNative feeds a JSON message to webView.dispatch, as the page's script would, and unwraps the
 * JavaScript the app evaluates in reply. The tests cover the callNativeToDo actions and the share
 * intents they start, the download listener, and the file chooser, including a camera result. They
 * also check that mixed content is never allowed, and that after a load error and a download with
 * no handler the bridge still answers.
 */
package com.zendaren.jibonweblibrary;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.webkit.WebSettings;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zendaren.commonlib.base.WebViewActivity;
import com.zendaren.commonlib.model.bean.UserInfoBean;
import com.zendaren.commonlib.util.AppUtils;
import com.zendaren.commonlib.util.LanguageUtil.SpUtil;
import com.zendaren.commonlib.util.ShPrUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ZendarenWebViewTest {

    /**
     * The activity under test, built afresh by openPage before each test.
     */
    private WebViewActivity activity;
    /**
     * The real WebView inside activity.webView; its shadow exposes the last evaluated script and
     * the installed clients.
     */
    private android.webkit.WebView page;

    @Before
    public void openPage() {
        SpUtil.getInstance(AppUtils.getContext()).putString("language", "bn");
        UserInfoBean user = new UserInfoBean();
        user.setUser_name("Rina");
        // The detail holds a quote and a backslash, so the test can check that both survive JSON
        // escaping in the getUserInfo answer.
        user.setUser_detail("Loves \"mishti doi\"\\sweets");
        ShPrUtil.saveUserInfo(user);
        Intent intent = new Intent(AppUtils.getContext(), WebViewActivity.class)
                .putExtra(WebViewActivity.kURL, "http://shop.local/");
        activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        page = (android.webkit.WebView) activity.webView.getChildAt(0);
    }

    /**
     * Sends callNativeToDo from the page, as its script would, and returns what the page's callback
     * receives.
     */
    private String callNative(String action, JsonObject data) {
        // The inner call carries the action, a callback flag of 1 and the data. It is added to the
        // outer message as a string, so it travels as JSON text nested inside JSON.
        JsonObject call = new JsonObject();
        call.addProperty("action", action);
        call.addProperty("callback", 1);
        call.add("data", data);
        JsonObject message = new JsonObject();
        message.addProperty("handlerName", "callNativeToDo");
        message.addProperty("data", call.toString());
        // callbackId is cb_ plus the action, for example cb_getVersion, and the reply's responseId
        // must echo it, as checked below.
        message.addProperty("callbackId", "cb_" + action);
        activity.webView.dispatch(message.toString());
        // Idling the main looper runs the reply before the last evaluated script is read.
        shadowOf(Looper.getMainLooper()).idle();
        String script = shadowOf(page).getLastEvaluatedJavascript();
        // The evaluated script wraps the reply object in a call. The text between the first
        // opening and the last closing parenthesis is parsed as that reply.
        JsonObject answer = new JsonParser().parse(script.substring(script.indexOf('(') + 1, script.lastIndexOf(')')))
                .getAsJsonObject();
        assertEquals("cb_" + action, answer.get("responseId").getAsString());
        // responseData is read as a string, so an object answer such as user info arrives as JSON
        // text that the caller parses again.
        return answer.get("responseData").getAsString();
    }

    @Test
    public void pageActionsGetTheAppsAnswers() {
        String userInfo = callNative("getUserInfo", new JsonObject());
        assertTrue(userInfo.contains("\"user_name\":\"Rina\""));
        // Parsing the answer text gives back the exact detail, quote and backslash included, which
        // shows the escaping round-trips.
        assertEquals("Loves \"mishti doi\"\\sweets",
                new JsonParser().parse(userInfo).getAsJsonObject().get("user_detail").getAsString());
        assertEquals("1.0", callNative("getVersion", new JsonObject()));
        assertEquals("bn", callNative("getLocalLanguage", new JsonObject()));
        assertEquals("success", callNative("showPersonalInfo", new JsonObject()));

        JsonObject invite = new JsonObject();
        invite.addProperty("content", "Join my team");
        invite.addProperty("cover_url", "http://shop.local/cover.png");
        invite.addProperty("link_url", "http://shop.local/invite/7");
        ShadowActivity shadow = shadowOf(activity);
        // Both invite actions must behave alike: answer success, and start a chooser whose wrapped
        // share Intent puts the content and the link on two lines.
        for (String action : new String[]{"shareInviteLink", "inviteJoinTeam"}) {
            assertEquals("success", callNative(action, invite));
            // The started Intent is a chooser, so the share Intent is read from its EXTRA_INTENT
            // extra.
            Intent shared = shadow.getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals("Join my team\nhttp://shop.local/invite/7", shared.getStringExtra(Intent.EXTRA_TEXT));
        }
    }

    @Test
    public void downloadOpensTheLinkAndChosenFileReachesThePage() throws Exception {
        // The download listener is called directly with a URL, blank user agent, disposition and
        // MIME type, and a length of 10.
        shadowOf(page).getDownloadListener().onDownloadStart("http://shop.local/app.apk", "", "", "", 10);
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://shop.local/app.apk", view.getDataString());

        // An array of arrays holds the chosen Uris so the anonymous callback can store them.
        final Uri[][] chosen = new Uri[1][];
        // FileChooserParams is passed as null, and the app must still start a chooser for a
        // result.
        shadowOf(page).getWebChromeClient().onShowFileChooser(page, new android.webkit.ValueCallback<Uri[]>() {
            @Override
            public void onReceiveValue(Uri[] value) {
                chosen[0] = value;
            }
        }, null);
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        Uri file = Uri.parse("content://files.local/photo.jpg");
        // A result whose data is set returns exactly that Uri to the page's callback.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(file));
        assertArrayEquals(new Uri[]{file}, chosen[0]);

        // a camera app that answers with an empty Intent: the photo it wrote is chosen
        shadowOf(page).getWebChromeClient().onShowFileChooser(page, new android.webkit.ValueCallback<Uri[]>() {
            @Override
            public void onReceiveValue(Uri[] value) {
                chosen[0] = value;
            }
        }, null);
        request = shadowOf(activity).getNextStartedActivityForResult();
        // The chooser wraps a camera Intent whose EXTRA_OUTPUT names the photo's file. The test
        // creates that file in the app's Pictures folder, as the camera would.
        Intent camera = request.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File photo = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), output.getLastPathSegment());
        assertTrue(photo.createNewFile());
        // The result Intent carries no data, so the app must fall back to the camera's output file
        // and hand its file Uri to the page.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent());
        assertArrayEquals(new Uri[]{Uri.fromFile(photo)}, chosen[0]);
    }

    @Test
    public void pageStaysSecureAndUsableAfterALoadErrorOrAnUnopenableDownload() {
        // Mixed content must be blocked from the moment the page is set up.
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, page.getSettings().getMixedContentMode());

        // A load error for the page itself is reported straight to the WebViewClient.
        shadowOf(page).getWebViewClient().onReceivedError(page, -2, "net::ERR_NAME_NOT_RESOLVED", "http://shop.local/");
        // With checkActivities on, starting an activity that nothing can handle throws. The blob
        // download would therefore fail the test unless the app copes with it.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        shadowOf(page).getDownloadListener().onDownloadStart("blob:http://shop.local/7", "", "", "", 10);
        // The bridge must still answer after both the error and the failed download.
        assertEquals("1.0", callNative("getVersion", new JsonObject()));
    }
}
