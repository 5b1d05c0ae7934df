package calrelor;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import ji18n.Language;

import jutils.Log;

import obtator.jconnection.ConnectionSettings;

/**
 * The gateway's settings page: whether it routes orders, the remote order routing host (host:port),
 * the local port its client connects to and the trusted addresses. Apply writes them to the
 * gateway.properties file and the login; with order routing off only the trusted addresses are
 * written and the gateway serves API clients alone (ApiOnly). Reset shows the values in force.
 */
class SettingsPanel extends JPanel {
    /** the text fields of the page */
    static class Fields {
        private final JTextField trustedIps = new JTextField(20);
        private final JTextField orderRoute = new JTextField(20);
        private final JTextField localPort = new JTextField(6);

        String trustedIps() {
            return trustedIps.getText().trim();
        }

        String orderRouteText() {
            return orderRoute.getText().trim();
        }

        JTextField orderRouteField() {
            return orderRoute;
        }
    }

    private final JCheckBox orderRouting = new JCheckBox(Language.get("Gateway_Order_Routing"));
    private final Fields fields = new Fields();
    private final ActionListener applyAction = e -> apply(false);
    private final ActionListener defaultAction = e -> apply(true);

    SettingsPanel() {
        super(new BorderLayout());
        JPanel form = new JPanel(new GridLayout(0, 2, 4, 4));
        form.add(orderRouting);
        form.add(new JLabel());
        form.add(new JLabel(Language.get("Gateway_Order_Route")));
        form.add(fields.orderRoute);
        form.add(new JLabel(Language.get("Gateway_Local_Port")));
        form.add(fields.localPort);
        form.add(new JLabel(Language.get("Gateway_Trusted_IPs")));
        form.add(fields.trustedIps);
        form.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
        JButton applyButton = new JButton(Language.get("Apply"));
        applyButton.addActionListener(new ApplyActionListener(this));
        JButton resetButton = new JButton(Language.get("Reset"));
        resetButton.addActionListener(new ResetActionListener(this));
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(applyButton);
        buttons.add(resetButton);
        add(form, BorderLayout.CENTER);
        add(buttons, BorderLayout.SOUTH);
        reset(this);
    }

    private void apply(boolean apiOnly) {
        GatewaySettings settings = GatewayAdapter.settings();
        settings.setProperty(GatewaySettings.TRUSTED_IPS, fields.trustedIps());
        settings.setBoolean(GatewaySettings.API_ONLY, apiOnly);
        if (!apiOnly) {
            String route = fields.orderRouteText();
            int colon = route.lastIndexOf(':');
            settings.setProperty(GatewaySettings.REMOTE_HOST_ORDER_ROUTING, colon < 0 ? route : route.substring(0, colon));
            if (colon >= 0) {
                settings.setProperty(GatewaySettings.REMOTE_PORT_ORDER_ROUTING, route.substring(colon + 1).trim());
            }
            settings.setProperty(GatewaySettings.LOCAL_SERVER_PORT, fields.localPort.getText().trim());
            LoginInfo orderRoute = GatewayAdapter.loginContext().orderRoutingLoginInfo();
            orderRoute.setEndpoint(settings.getProperty(GatewaySettings.REMOTE_HOST_ORDER_ROUTING),
                    settings.getInt(GatewaySettings.REMOTE_PORT_ORDER_ROUTING));
            orderRoute.setPort(settings.getInt(GatewaySettings.LOCAL_SERVER_PORT));
        }
        if (!settings.save()) {
            Log.warning("gateway settings not saved");
        }
    }

    static JCheckBox checkBox(SettingsPanel panel) {
        return panel.orderRouting;
    }

    static Fields fields(SettingsPanel panel) {
        return panel.fields;
    }

    static ActionListener applyAction(SettingsPanel panel) {
        return panel.applyAction;
    }

    static ActionListener defaultAction(SettingsPanel panel) {
        return panel.defaultAction;
    }

    /** shows the settings in force again, dropping the edits */
    static void reset(SettingsPanel panel) {
        GatewaySettings settings = GatewayAdapter.settings();
        LoginInfo orderRoute = GatewayAdapter.loginContext().orderRoutingLoginInfo();
        ConnectionSettings remote = orderRoute.connectionSettings();
        panel.orderRouting.setSelected(!settings.getBoolean(GatewaySettings.API_ONLY));
        panel.fields.orderRoute.setText(remote.host() + ":" + remote.port());
        panel.fields.localPort.setText(String.valueOf(orderRoute.port()));
        panel.fields.trustedIps.setText(settings.getProperty(GatewaySettings.TRUSTED_IPS, GatewaySettings.LOCALHOST));
    }
}
