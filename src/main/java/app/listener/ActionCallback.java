/*
 * Two-way answer callback, with one method for confirm and one for cancel.
 */
package app.listener;

public interface ActionCallback {
   void onConfirm();

   void onCancel();
}
