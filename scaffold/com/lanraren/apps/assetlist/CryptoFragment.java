// Placeholder until unbuilt/com/lanraren/apps/assetlist/CryptoFragment.kt comes in
package com.lanraren.apps.assetlist;

import androidx.fragment.app.Fragment;

public class CryptoFragment extends Fragment {
}
