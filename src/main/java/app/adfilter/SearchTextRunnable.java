package app.adfilter;

import android.widget.EditText;

import com.brilavo.downloadershar.R;

public class SearchTextRunnable
  implements Runnable
{
  public final String incomingText;
  public final SearchOwner owner;
  
  public SearchTextRunnable(SearchOwner paramSearchOwner, String paramString)
  {
    owner = paramSearchOwner;
    incomingText = paramString;
  }
  
  @Override
  public void run()
  {
    EditText localEditText = (EditText)owner.fragment.getMainActivity().findViewById(R.id.indratech_search_bar);
    localEditText.setText(incomingText);
    // Puts the cursor after the new text so further typing appends to it.
    localEditText.setSelection(localEditText.getText().length());
    // The bar shows the text before the page load starts.
    BrowserFragment.load(owner.fragment, incomingText);
  }
}
