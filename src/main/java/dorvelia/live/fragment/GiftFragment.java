/*
 * Declares an empty support-library fragment with no view or behaviour of its own.
 */
package dorvelia.live.fragment;

import android.support.v4.app.Fragment;

public class GiftFragment extends Fragment {
}
