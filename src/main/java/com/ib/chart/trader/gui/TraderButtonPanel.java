/*
 * A row of Buy and Sell buttons that place orders through the chart trader's OrderEntry, each
 * labelled with the current quantity and the account. The panel listens to the session's account
 * model and relabels both buttons when the account changes. dispose takes off the listeners that
 * the constructor adds.
 */
package com.ib.chart.trader.gui;

import com.ib.chart.trader.ChartTrader;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import jalrotor.AccountListener;
import jalrotor.NoOpAccountListener;
import jalrotor.defaults.AccountSpec;

import jclient.ClientContext;

import ji18n.Language;

/**
 * The Buy and Sell buttons under a chart, each with the chart trader's quantity, in the order
 * entry's account: the session's chosen one, which their labels follow.
 */
public class TraderButtonPanel extends JPanel {
	private final ChartTrader.OrderEntry orderEntry;
	private final ChartTrader.OrderSettings orderSettings;
	private final JButton buy = new JButton();
	private final JButton sell = new JButton();
	/**
	 * '1' buys and '2' sells; these are the side codes that OrderEntry.placeOrder takes.
	 */
	private final ActionListener buyListener = new SideListener('1');
	private final ActionListener sellListener = new SideListener('2');
	private final AccountListener chosenAccount = new NoOpAccountListener() {
		public void onAccountChanged(AccountSpec spec) {
			// invokeLater runs the relabel on the Swing event thread, whichever thread the account
			// model calls back on.
			SwingUtilities.invokeLater(() -> rebuild());
		}
	};

	public TraderButtonPanel(ChartTrader.OrderEntry orderEntry, String account, ChartTrader.OrderSettings orderSettings) {
		super(new FlowLayout(FlowLayout.LEFT, 4, 0));
		this.orderEntry = orderEntry;
		this.orderSettings = orderSettings;
		buy.addActionListener(buyListener);
		sell.addActionListener(sellListener);
		add(buy);
		add(sell);
		// Labelling before registering gives the buttons their text at once, before any account
		// change arrives.
		rebuild();
		ClientContext.getInstance().getAccountModel().addListener(chosenAccount);
	}

	/** Labels the buttons with the quantity and account they order */
	public void rebuild() {
		String account = orderEntry.getAccount();
		// With quantity 100 and account U1 this gives " 100 (U1)", so a button reads "Buy 100
		// (U1)". A null account leaves " 100". The quantity is read only here, so it stays as of
		// the last rebuild.
		String suffix = " " + orderSettings.getQuantity() + (account == null ? "" : " (" + account + ")");
		buy.setText(Language.get("Buy") + suffix);
		sell.setText(Language.get("Sell") + suffix);
	}

	/** The buttons are enabled while the panel is */
	public void updateState() {
		// The buttons copy the panel's own enabled flag, because JComponent.setEnabled on the
		// panel does not reach its children. Call this after the panel's state changes.
		buy.setEnabled(isEnabled());
		sell.setEnabled(isEnabled());
	}

	public void dispose() {
		buy.removeActionListener(buyListener);
		sell.removeActionListener(sellListener);
		// The same listener instance that the constructor added is removed here.
		ClientContext.getInstance().getAccountModel().removeListener(chosenAccount);
	}

	private class SideListener implements ActionListener {
		private final char side;

		SideListener(char side) {
			this.side = side;
		}

		public void actionPerformed(ActionEvent e) {
			orderEntry.placeOrder(side);
		}
	}
}
