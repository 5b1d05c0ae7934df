/*
 * Checks a spinner's value against a CTT row, puts back the last accepted value when the check
 * fails, and announces changes. Gaining focus records the current number. A change event and
 * losing focus both call commitValue. commitValue validates the value rounded by the contract's
 * price rule and, on failure, restores lastValue and notifies. Notifications are queued on the
 * event thread as a ValueCommitTask, throttled by time and, optionally, by duplicate text.
 */
package feature.ctt;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import veldaren.spinner.ValueSpinner;

import jutils.Flag;

import trader.common.tag.DefaultLocationTag;

import obtator.jutils.AppState;

class SpinnerValueListener extends FocusAdapter implements ChangeListener {
   private final ValueSpinner spinner;
   private final CTTValidator row;
   private double lastValue;
   private String lastKey;
   private long lastUpdate;
   final CTTFeature feature;

   /**
    * If the starting value fails validation, the spinner text is replaced by the row's formatted
    * limit.
    */
   public SpinnerValueListener(CTTFeature feature, ValueSpinner spinner, CTTValidator row) {
      this.feature = feature;
      this.spinner = spinner;
      this.row = row;
      if(!CTTFeature.sentinel && this.isValueValid()) {
         return;
      }

      spinner.setText(CTTFeature.formatValue(feature, row.getLimit()));
   }

   /**
    * Records the value to put back if the next edit is rejected.
    */
   @Override
   public void focusGained(FocusEvent event) {
      this.lastValue = this.spinner.getNumber();
   }

   public void stateChanged(ChangeEvent event) {
      this.commitValue();
   }

   /**
    * With sentinel false, a valid value returns early without notifying. Only the revert path
    * reaches notifyChange.
    */
   private void commitValue() {
      if(!CTTFeature.sentinel) {
         if(this.isValueValid()) {
            return;
         }

         this.spinner.setText(CTTFeature.formatValue(this.feature, this.lastValue));
      }

      this.notifyChange();
   }

   /**
    * The row checks the value after the contract's price rule has rounded it. On success, the
    * unrounded spinner value becomes lastValue.
    */
   private boolean isValueValid() {
      boolean sentinel = CTTFeature.sentinel;
      double newValue = this.spinner.getNumber();
      boolean isValid = this.row.accept(CTTFeature.getContract(this.feature).getPriceRule().round(newValue));
      if(!sentinel) {
         if(!isValid) {
            return false;
         }

         this.lastValue = newValue;
      }

      return isValid;
   }

   /**
    * The title combines the row name with its formatted limit. When Flag.DEDUPLICATE is set, a
    * title equal to the last one sent is dropped.
    */
   private void notifyChange() {
      boolean sentinel = CTTFeature.sentinel;
      String title = DefaultLocationTag.VALUE_SET.format(new String[]{this.row.getName(), CTTFeature.formatValue(this.feature, this.row.getLimit())});
      long now = System.currentTimeMillis();
      int order = Flag.DEDUPLICATE.isSet() ? 1 : 0;
      if(!sentinel) {
         if(order != 0 && AppState.sameText(title, this.lastKey)) {
            return;
         }

         // at most one notification per second
         order = Long.compare(now - this.lastUpdate, 1000L);
      }

      // Long.compare returns 1 only when more than 1000 ms have passed. For example, 1000 ms gives
      // 0 and the notification is dropped, while 1001 ms gives 1 and it is sent.
      if(order <= 0) {
         return;
      }

      // lastKey and lastUpdate change only when a notification is actually queued.
      this.lastKey = title;
      this.lastUpdate = now;
      SwingUtilities.invokeLater(new ValueCommitTask(this, title));
   }

   @Override
   public void focusLost(FocusEvent event) {
      this.commitValue();
   }

   /**
    * Gives other classes in the package access to the spinner.
    */
   static ValueSpinner getSpinner(SpinnerValueListener listener) {
      return listener.spinner;
   }
}
