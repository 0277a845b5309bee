package ie.welvitec.welvitec_android.developer_options;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;

import ie.welvitec.welvitec_android.R;
import ie.welvitec.welvitec_android.model.AppSettings;
import ie.welvitec.welvitec_android.model.net.AppConfigServerModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** J72: the developer options set a custom server and a custom app configuration, then close for a restart. */
@RunWith(RobolectricTestRunner.class)
public class DeveloperOptionsActivityTest {

    @Test
    public void customServerAndConfigurationAreAppliedAndTheScreenCloses() {
        AppConfigServerModel serverConfig = new Gson().fromJson("{\"DeliveryEnabled\": true, \"MapBoundryMinLatitude\": 51,"
                + " \"MapBoundryMinLongitude\": -11, \"MapBoundryMaxLatitude\": 56, \"MapBoundryMaxLongitude\": -5}", AppConfigServerModel.class);
        AppSettings.getInstance().setAppConfigServerModel(serverConfig);
        DeveloperOptionsActivity activity = Robolectric.buildActivity(DeveloperOptionsActivity.class).setup().get();

        // the configuration screen edits a copy of the server's config
        activity.findViewById(R.id.rbConfigurationCustom).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((CompoundButton) activity.findViewById(R.id.scDeliveryEnabled)).setChecked(false);
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();

        ((CompoundButton) activity.findViewById(R.id.rbCustomServer)).setChecked(true);
        ((EditText) activity.findViewById(R.id.etCustomServerUrl)).setText("http://127.0.0.1:8080/");
        shadowOf(activity).clickMenuItem(R.id.apply);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();

        assertEquals("http://127.0.0.1:8080/", AppSettings.getInstance().getDeveloperOptions().getServerUrl());
        assertFalse(AppSettings.getInstance().getAppConfigServerModel().getDeliveryEnabled());
        assertTrue(serverConfig.getDeliveryEnabled());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }
}
