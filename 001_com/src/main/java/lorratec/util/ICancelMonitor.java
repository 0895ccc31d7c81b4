/*
 * Lets long-running work be cancelled: the recursive file search checks isCanceled before each
 * directory and each entry, and returns early once it is true.
 */
package lorratec.util;

public interface ICancelMonitor {
   boolean isCancelable();

   void setCancelable(boolean cancellable);

   boolean isCanceled();
}
