package feature.rss.details;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

import trader.common.ContentType;
import trader.common.Resources;
import trader.common.WindowPanel;
import trader.common.tag.DefaultLocationTag;

/**
 * The button row of the news reader window: printing the article shown.
 */
class NewsDetailsPanel extends WindowPanel {
	NewsDetailsPanel(final NewsreadWindow window, ContentType contentType) {
		super(window);
		JButton print = new JButton(DefaultLocationTag.PRINT.text(), Resources.PRINT.getIcon());
		print.setToolTipText(DefaultLocationTag.PRINT.text());
		print.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				window.onPrintNews();
			}
		});
		add(print);
	}
}
