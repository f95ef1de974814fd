/*
 * A dialog button listener that takes a SearchHistory but ignores it, and whose onClick does
 * nothing.
 */
package app.adfilter;

import android.content.DialogInterface;

public class EmptyDialogListener
  implements DialogInterface.OnClickListener
{
  public EmptyDialogListener(SearchHistory searchHistory) {}
  
  @Override
  public void onClick(DialogInterface dialog, int which) {}
}
