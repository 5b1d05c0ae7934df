package calrelor;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;

import ji18n.Language;

import jutils.Log;

/**
 * The gateway's settings page: its options (OptionsPanel) with Apply and Reset. Apply writes them
 * to the gateway.properties file and the logins: order routing's host:port and local port while it
 * is on, else the gateway serves API clients alone (ApiOnly); the API login's while that is on;
 * the trusted addresses always. Reset shows the values in force.
 */
class SettingsPanel extends OptionsPanel {
    /**
     * apply(false) writes order routing. apply(true) sets ApiOnly and leaves the order routing
     * keys as they were.
     */
    private final ActionListener applyAction = e -> apply(false);
    private final ActionListener defaultAction = e -> apply(true);

    SettingsPanel() {
        JButton applyButton = new JButton(Language.get("Apply"));
        applyButton.addActionListener(new ApplyActionListener(this));
        JButton resetButton = new JButton(Language.get("Reset"));
        resetButton.addActionListener(new ResetActionListener(this));
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(applyButton);
        buttons.add(resetButton);
        add(buttons, BorderLayout.SOUTH);
        // The page opens showing the values in force.
        reset(this);
    }

    private void apply(boolean apiOnly) {
        GatewaySettings settings = GatewayAdapter.settings();
        Fields fields = fields(this);
        settings.setProperty(GatewaySettings.TRUSTED_IPS, fields.trustedIps());
        settings.setBoolean(GatewaySettings.API_ONLY, apiOnly);
        // The order routing keys and login change only when ApiOnly is off.
        if (!apiOnly) {
            write(settings, fields.orderRouteText(), GatewaySettings.REMOTE_HOST_ORDER_ROUTING, GatewaySettings.REMOTE_PORT_ORDER_ROUTING);
            settings.setProperty(GatewaySettings.LOCAL_SERVER_PORT, fields.localPortText());
            LoginInfo orderRoute = GatewayAdapter.loginContext().orderRoutingLoginInfo();
            // The login takes the values as stored, not the raw field text.
            orderRoute.setEndpoint(settings.getProperty(GatewaySettings.REMOTE_HOST_ORDER_ROUTING),
                    settings.getInt(GatewaySettings.REMOTE_PORT_ORDER_ROUTING));
            orderRoute.setPort(settings.getInt(GatewaySettings.LOCAL_SERVER_PORT));
        }
        // The API part follows the check box, not the ApiOnly argument.
        if (alternateCheckBox(this).isSelected()) {
            write(settings, fields.apiRouteText(), GatewaySettings.REMOTE_HOST_API, GatewaySettings.REMOTE_PORT_API);
            settings.setProperty(GatewaySettings.LOCAL_API_PORT, fields.localApiPortText());
            LoginInfo api = GatewayAdapter.loginContext().apiLoginInfo();
            api.setEndpoint(settings.getProperty(GatewaySettings.REMOTE_HOST_API), settings.getInt(GatewaySettings.REMOTE_PORT_API));
            api.setPort(settings.getInt(GatewaySettings.LOCAL_API_PORT));
        }
        // A failed save is only logged. The logins already hold the new values.
        if (!settings.save()) {
            Log.warning("gateway settings not saved");
        }
    }

    /** writes the host:port text to the host key and, when it has one, the port key */
    private static void write(GatewaySettings settings, String route, String hostKey, String portKey) {
        // At the last colon: "h:4001" stores host "h" and port "4001". A bare "h" leaves the port
        // key as it was.
        int colon = route.lastIndexOf(':');
        settings.setProperty(hostKey, colon < 0 ? route : route.substring(0, colon));
        if (colon >= 0) {
            settings.setProperty(portKey, route.substring(colon + 1).trim());
        }
    }

    static ActionListener applyAction(SettingsPanel panel) {
        return panel.applyAction;
    }

    static ActionListener defaultAction(SettingsPanel panel) {
        return panel.defaultAction;
    }

    /**
     * shows the settings in force again, dropping the edits: order routing unless ApiOnly, when
     * the user logs on as the API login
     */
    static void reset(SettingsPanel panel) {
        GatewaySettings settings = GatewayAdapter.settings();
        boolean apiOnly = settings.getBoolean(GatewaySettings.API_ONLY);
        GatewayLoginContext context = GatewayAdapter.loginContext();
        // The trusted addresses default to LOCALHOST when none are stored.
        fields(panel).show(context.orderRoutingLoginInfo(), context.apiLoginInfo(),
                settings.getProperty(GatewaySettings.TRUSTED_IPS, GatewaySettings.LOCALHOST));
        // Exactly one box ends up checked: order routing, or the API login under ApiOnly.
        panel.showOptions(!apiOnly, apiOnly);
    }
}
