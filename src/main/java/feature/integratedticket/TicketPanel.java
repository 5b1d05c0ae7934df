package feature.integratedticket;

import javax.swing.JPanel;

/**
 * The order ticket shown beside a book side; the side keeps it so that a click on a price row
 * fills the ticket it belongs to.
 */
public class TicketPanel extends JPanel
{
}
