/*
 * Exercises pages that the home screen's navigation drawer opens for a signed-in transporter: a
 * web page, the contact screen and the enquiry form. Each test starts from the home activity
 * prepared in openHome and picks a drawer item through AppTestSupport.drawer. It then checks
 * either the returned intent and the screen that intent starts or, for the enquiry, a fragment
 * added to the home itself. Enquiry tests count the backend's stored enquiries for the account
 * before and after, so they depend only on the change and not on what was already stored.
 */
package com.renlavel.gps.tracker;

import static com.renlavel.gps.tracker.AppTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ArrayAdapter;

import com.evuegpstracking.gps.R;
import com.lantetro.gps.tracker.TbLiteHomeActivity;
import com.renlavel.gps.tracker.view.ContactUsActivity;
import com.renlavel.gps.tracker.view.WebViewActivity;

import app.ui.EnquiryFragment;

import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class DrawerPagesTest {

    private TbLiteHomeActivity home;

    @Before
    public void openHome() {
        // Runs before every test, so each test begins on a freshly started home activity for the
        // same account.
        home = AppTestSupport.start(AppTestSupport.signIn("northline", "North@2024"));
    }

    @Test
    public void drawerWebPagesOpenInTheWebView() {
        Intent next = AppTestSupport.drawer(home, R.id.check_license);
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://parivahan.gov.in/rcdlstatus/?pur_cd=101", next.getStringExtra("URL"));
        assertEquals("Check License", next.getStringExtra("TITLE"));

        // The page is fetched with the user's authorization and shown in the web view.
        next.putExtra("URL", AppTestSupport.BACKEND.baseUrl() + "rest/v3/vault/list?ouid=V1001");
        // The activity is started with its URL swapped for one on BACKEND, so the load goes
        // through the app's own request path and the result can be inspected.
        WebViewActivity web = AppTestSupport.start(next);
        assertEquals("Check License", web.getSupportActionBar().getTitle().toString());
        WebView view = web.findViewById(R.id.web_view);
        // The page arrives asynchronously and is handed to the web view as data with a base URL,
        // not as a URL load. The test therefore waits until the shadow has recorded that call
        // before reading it.
        await(() -> shadowOf(view).getLastLoadDataWithBaseURL() != null);
        String page = shadowOf(view).getLastLoadDataWithBaseURL().data;
        // The page body doubles as the failure message, so a mismatch shows what was actually
        // loaded.
        assertTrue(page, page.contains("\"status\":\"OK\""));
    }

    @Test
    public void contactUsShowsTheClientsEmailAndNumberAndDialsIt() {
        Intent next = AppTestSupport.drawer(home, R.id.contact_us_menu);
        assertEquals(ContactUsActivity.class.getName(), next.getComponent().getClassName());
        ContactUsActivity contact = AppTestSupport.start(next);

        // A transporter sees the contact of its client, as sign-in stored it.
        assertEquals("support@metrofreight.example", contact.binding.contactEmailAddress.getText().toString());
        assertEquals("9800012300", contact.binding.contactAttendentNo1.getText().toString());
        // With only one contact number stored, the first number and the call button are shown and
        // the second number view stays gone.
        assertEquals(View.VISIBLE, contact.binding.contactCallBtn.getVisibility());
        assertEquals(View.GONE, contact.binding.contactAttendentNo2.getVisibility());

        contact.binding.contactCallBtn.performClick();
        // getNextStartedActivity pops the intent the click recorded; it dials the same number that
        // is shown on screen, under the tel scheme.
        Intent dial = shadowOf(contact).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:9800012300", dial.getDataString());
    }

    @Test
    public void anEnquiryIsSentWithItsTypeAndComment() {
        // The count is taken first because the check below is relative: exactly one more enquiry
        // must be stored for this account.
        int sentBefore = AppTestSupport.BACKEND.enquiries("northline").size();
        EnquiryFragment enquiry = openEnquiry();
        enquiry.binding.spinner.setSelection(2);
        // The expected type is read back from the spinner rather than written out, so the test
        // follows whatever entry the adapter holds at position 2.
        String type = enquiry.binding.spinner.getSelectedItem().toString();
        enquiry.binding.etComment.setText("Need two more trackers for new trucks");
        enquiry.binding.btnOk.performClick();

        // A successful send removes the fragment, which serves as the signal that the request has
        // finished.
        await(() -> !enquiry.isAdded());
        assertEquals("Your enquiry has been sent", ShadowToast.getTextOfLatestToast());
        List<Map<String, String>> sent = AppTestSupport.BACKEND.enquiries("northline");
        assertEquals(sentBefore + 1, sent.size());
        Map<String, String> last = sent.get(sent.size() - 1);
        assertEquals(type, last.get("enquiryType"));
        assertEquals("Need two more trackers for new trucks", last.get("comment"));
    }

    @Test
    public void anEmptyCommentIsNotSent() {
        int sentBefore = AppTestSupport.BACKEND.enquiries("northline").size();
        EnquiryFragment enquiry = openEnquiry();
        enquiry.binding.btnOk.performClick();
        // Idling the main looper runs the posted click handling before the toast and the backend
        // are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Please enter your comment", ShadowToast.getTextOfLatestToast());
        // With an empty comment the form stays attached and the backend count is unchanged.
        assertTrue(enquiry.isAdded());
        assertEquals(sentBefore, AppTestSupport.BACKEND.enquiries("northline").size());
    }

    private EnquiryFragment openEnquiry() {
        // The drawer call's return value is ignored here because the enquiry opens as a fragment
        // inside the home activity, not as a new activity. Idling the looper commits that fragment
        // transaction so the tag lookup below finds it.
        AppTestSupport.drawer(home, R.id.nav_enquiry);
        shadowOf(Looper.getMainLooper()).idle();
        EnquiryFragment enquiry = (EnquiryFragment) home.getSupportFragmentManager().findFragmentByTag("enquiry");
        assertTrue(enquiry.binding.spinner.getAdapter() instanceof ArrayAdapter);
        return enquiry;
    }
}
