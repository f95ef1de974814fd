package app.adfilter;

import android.content.DialogInterface;

public class EmptyDialogListener
  implements DialogInterface.OnClickListener
{
  /**
   * Argument is ignored; a click runs no code of its own.
   */
  public EmptyDialogListener(SearchHistory paramSearchHistory) {}
  
  @Override
  public void onClick(DialogInterface paramDialogInterface, int paramInt) {}
}
