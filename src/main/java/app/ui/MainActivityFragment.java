/*
 * A Fragment base class that returns its host activity cast to MainActivity.
 */
package app.ui;

import com.brilavo.downloadershar.MainActivity;

public class MainActivityFragment
  extends androidx.fragment.app.Fragment
{
  public MainActivity getMainActivity()
  {
    // This returns null when the fragment is detached, and it throws if the host is another
    // activity type.
    return (MainActivity)getActivity();
  }
}
