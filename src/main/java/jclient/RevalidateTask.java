/*
 * Runnable that revalidates and then repaints the container that ClientContext2 returns for the
 * given panel.
 */
package jclient;

class RevalidateTask implements Runnable {
	final ClientContext2 panel;
	
	RevalidateTask(ClientContext2 panel) {
		this.panel = panel;
	}
	
   public void run() {
      ClientContext2.getContainer( this.panel).revalidate();
      ClientContext2.getContainer( this.panel).repaint();
   }
}
