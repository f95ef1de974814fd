/*
 * A dialog button listener whose constructor ignores its owner and whose onClick does nothing.
 */
package app.adfilter;

import android.content.DialogInterface;

public class DismissDialogListener
  implements DialogInterface.OnClickListener
{
  public DismissDialogListener(SearchOwner owner) {}
  
  @Override
  public void onClick(DialogInterface dialog, int which) {}
}
