/*
 * Runnable that, each time it runs, builds a new intro dialog from the tag-resolved text and title
 * and makes it visible.
 */
package jclient.action.ui2menu;

import jclient.ClientContext;

import trader.common.tag.Tag;

class IntroDialogRunnable implements Runnable {

    final ClientContext ctx;

    IntroDialogRunnable(ClientContext ctx) {
        this.ctx = ctx;
    }

    @Override
    public void run() {
        new IntroDialog(ctx, new Tag("UI2_menu_intro_txt").text(), new Tag("UI2_menu_intro_title").text(), null)
                .setVisible(true);
    }
}
