// Placeholder until unbuilt/com/lanraren/apps/jewelry/JewelryFragment.java comes in
package com.lanraren.apps.jewelry;

import androidx.fragment.app.Fragment;

public class JewelryFragment extends Fragment {
}
