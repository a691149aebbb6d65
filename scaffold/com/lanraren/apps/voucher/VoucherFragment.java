// Placeholder until unbuilt/com/lanraren/apps/voucher/VoucherFragment.kt comes in
package com.lanraren.apps.voucher;

import androidx.fragment.app.Fragment;

public class VoucherFragment extends Fragment {
}
