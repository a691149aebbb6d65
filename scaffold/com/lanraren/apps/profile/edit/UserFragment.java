// Placeholder until unbuilt/com/lanraren/apps/profile/edit/UserFragment.kt comes in
package com.lanraren.apps.profile.edit;

import androidx.fragment.app.Fragment;

public class UserFragment extends Fragment {
}
