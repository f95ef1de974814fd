/*
 * Fills the main activity's search bar with the given text. It then asks the owner's browser
 * fragment to load that same text.
 */
package app.adfilter;

import android.widget.EditText;

import com.brilavo.downloadershar.R;

public class SearchTextRunnable
  implements Runnable
{
  public final String incomingText;
  public final SearchOwner owner;
  
  public SearchTextRunnable(SearchOwner owner, String incomingText)
  {
    this.owner = owner;
    this.incomingText = incomingText;
  }
  
  @Override
  public void run()
  {
    EditText searchBar = owner.fragment.getMainActivity().findViewById(R.id.indratech_search_bar);
    searchBar.setText(incomingText);
    // Setting the selection to the text length puts the cursor after the last character; for "abc"
    // that is index 3.
    searchBar.setSelection(searchBar.getText().length());
    BrowserFragment.load(owner.fragment, incomingText);
  }
}
