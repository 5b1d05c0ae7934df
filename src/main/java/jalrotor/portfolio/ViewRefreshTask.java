/*
 * Runnable that performs up to two one-time column upgrades on a model's layout. The first enables
 * column index 12 when a layout upgrade is needed and the model is showing. The second enables
 * column index 10 when a P&L upgrade is needed. Each upgrade is recorded in the portfolio config
 * before its column is enabled, so a config that already records it skips that step.
 */
package jalrotor.portfolio;

class ViewRefreshTask implements Runnable {
   final PortfolioTableModel model;

   ViewRefreshTask(PortfolioTableModel model) {
      this.model = model;
   }

   public void run() {
      int flag = PortfolioTable.modeFlag;
      PortfolioTableModel target = this.model;
      if(flag == 0) {
         // With modeFlag 0, a model without a layout is skipped entirely.
         if(PortfolioTableModel.layoutOf(target) == null) {
            return;
         }

         target = this.model;
      }

      boolean needed = PortfolioTableModel.needsLayoutUpgradeOf(target);
      if(flag == 0) {
         if(!needed) {
            needed = false;
         } else {
            needed = this.model.isShowing();
         }

         if(flag == 0) {
            if(needed) {
               needed = true;
            } else {
               needed = false;
            }
         }
      }

      boolean upgrade = needed;
      if(flag == 0) {
         if(upgrade) {
            upgrade = PortfolioTableModel.clientOf(this.model).config().portfolioConfig().isLayoutUpgraded();
            if(flag == 0) {
               if(!upgrade) {
                  // The flag is saved before enableColumn, so the upgrade is not retried even when
                  // no column changes.
                  PortfolioTableModel.clientOf(this.model).config().portfolioConfig().setLayoutUpgraded(true);
                  // apply runs only when enableColumn reports a change.
                  upgrade = PortfolioTableModel.layoutOf(this.model).enableColumn(12, true);
                  if(flag == 0) {
                     if(upgrade) {
                        PortfolioTableModel.layoutOf(this.model).apply();
                     }

                     upgrade = PortfolioTableModel.needsPnlUpgradeOf(this.model);
                  }
               } else {
                  upgrade = PortfolioTableModel.needsPnlUpgradeOf(this.model);
               }
            }
         } else {
            upgrade = PortfolioTableModel.needsPnlUpgradeOf(this.model);
         }
      }

      // The second upgrade does not depend on the first. It runs whenever needsPnlUpgradeOf is
      // true and the config has not yet recorded it, whether or not the model is showing.
      if(flag == 0) {
         if(!upgrade) {
            return;
         }

         upgrade = PortfolioTableModel.clientOf(this.model).config().portfolioConfig().isPnlLayoutUpgraded();
      }

      if(flag == 0) {
         if(upgrade) {
            return;
         }

         PortfolioTableModel.clientOf(this.model).config().portfolioConfig().setPnlLayoutUpgraded(true);
         upgrade = PortfolioTableModel.layoutOf(this.model).enableColumn(10, true);
      }

      boolean apply = upgrade;
      if(apply) {
         PortfolioTableModel.layoutOf(this.model).apply();
      }

   }
}
